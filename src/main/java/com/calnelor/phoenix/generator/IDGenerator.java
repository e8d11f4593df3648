/*
 * Contract for producing long ids one at a time or in batches, tagged with a namespace.
 */
package com.calnelor.phoenix.generator;

/**
 * ID生成器.
 *
 */
public interface IDGenerator {

    long nextId();

    long[] nextId(int size);

    void retriableInit();

    long[] nextIds(int size);

    String getNamespace();
}
