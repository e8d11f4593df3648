/*
 * Checks that 10000 IDs from one Snowflake, more than the 4096 sequence numbers one millisecond
 * can give, rise strictly. The first ID's 5-bit fields at shifts 17 and 12 must read back 21 and
 * 10.
 */
package com.calnelor.phoenix.generator.impl;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class SnowflakeTest {

    @Test
    void idsStrictlyIncreasePastOneMillisecondOfSequenceAndCarryTheirIds() {
        long[] ids = new Snowflake(21, 10).nextId(10000);
        for (int i = 1; i < ids.length; i++) {
            assertThat(ids[i]).isGreaterThan(ids[i - 1]);
        }
        assertThat((ids[0] >> 17) & 0x1F).isEqualTo(21);
        assertThat((ids[0] >> 12) & 0x1F).isEqualTo(10);
    }
}
