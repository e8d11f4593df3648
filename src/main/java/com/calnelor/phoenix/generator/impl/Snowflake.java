/*
 * Packs the milliseconds since EPOCH into the bits above 22, then datacenterId at bit 17, workerId
 * at bit 12 and a 12-bit sequence, so one millisecond yields up to 4096 IDs. The synchronized
 * nextId guards the shared lastTimestamp and sequence.
 */
package com.calnelor.phoenix.generator.impl;

/**
 * Snowflake ID: 毫秒时间戳(自固定纪元起) + 5位datacenterId + 5位workerId + 12位序列号.
 *
 */
public class Snowflake {

    private static final long EPOCH = 1288834974657L;

    private static final long SEQUENCE_MASK = (1L << 12) - 1;

    private final long datacenterId;

    private final long workerId;

    private long lastTimestamp = -1L;

    private long sequence = 0L;

    public Snowflake(long datacenterId, long workerId) {
        this.datacenterId = datacenterId;
        this.workerId = workerId;
    }

    public synchronized long nextId() {
        // Taking the max with lastTimestamp means that a clock which steps back reuses the last
        // millisecond instead of producing smaller IDs.
        long timestamp = Math.max(System.currentTimeMillis(), lastTimestamp);
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            // 同一毫秒内序列号用尽, 等待下一毫秒
            while (sequence == 0 && timestamp <= lastTimestamp) {
                timestamp = System.currentTimeMillis();
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        return ((timestamp - EPOCH) << 22) | (datacenterId << 17) | (workerId << 12) | sequence;
    }

    public long[] nextId(int size) {
        long[] ids = new long[size];
        for (int i = 0; i < size; i++) {
            ids[i] = nextId();
        }
        return ids;
    }
}
