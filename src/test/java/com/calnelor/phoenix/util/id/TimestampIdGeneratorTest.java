/*
 * Checks that a second call to the static TimestampIdGenerator.nextId returns a strictly larger
 * value than the first.
 */
package com.calnelor.phoenix.util.id;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class TimestampIdGeneratorTest {

    @Test
    void successiveIdsIncrease() {
        long first = TimestampIdGenerator.nextId();
        assertThat(TimestampIdGenerator.nextId()).isGreaterThan(first);
    }
}
