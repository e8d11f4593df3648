/*
 * Generates ids in-process by forwarding every call to one Snowflake whose datacenter and worker
 * ids are drawn at random at construction; both batch methods use the same Snowflake batch call.
 */
package com.calnelor.phoenix.generator.impl;

import com.calnelor.phoenix.generator.IDGenerator;

import org.apache.commons.lang3.RandomUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ID生成器实现方式.
 *
 */
public class LocalGeneratorImpl implements IDGenerator {

    private static final Logger log = LoggerFactory.getLogger(LocalGeneratorImpl.class);

    private Snowflake snowflakeIdWorker;

    /**
     * The draw yields 1 to 999, and masking maps it onto 0 to 31, so 0 can occur: 32 & 0x1F gives
     * 0.
     */
    public LocalGeneratorImpl() {
        // keep only the low 5 bits
        int datacenterId = RandomUtils.nextInt(1, 1000) & 0x1F;
        // keep only the low 5 bits
        int workerId = RandomUtils.nextInt(1, 1000) & 0x1F;
        snowflakeIdWorker = new Snowflake(datacenterId, workerId);

        log.info("##### Snowflake 本地实例：{}, datacenterId:{}, workerId:{}", snowflakeIdWorker, datacenterId, workerId);
    }

    @Override
    public long nextId() {
        return snowflakeIdWorker.nextId();
    }

    @Override
    public long[] nextId(final int size) {
        return snowflakeIdWorker.nextId(size);
    }

    /**
     * No-op, as the Snowflake is fully set up in the constructor.
     */
    @Override
    public void retriableInit() {
    }

    @Override
    public long[] nextIds(final int size) {
        return snowflakeIdWorker.nextId(size);
    }

    @Override
    public String getNamespace() {
        // Fixed label for every local instance, whatever ids were drawn.
        return "local";
    }
}
