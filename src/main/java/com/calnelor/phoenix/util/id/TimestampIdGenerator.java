/*
 * Builds ids by shifting the current time in milliseconds left by 20 bits and adding a counter
 * shared by all callers.
 */
package com.calnelor.phoenix.util.id;

import java.util.concurrent.atomic.AtomicLong;

public abstract class TimestampIdGenerator {
	
	protected static final AtomicLong OFFSET = new AtomicLong(0);
	
	protected static final int BITS = 20;
	
	protected static final long MAX_COUNT_PER_MILLIS = 1 << BITS;
	
	public static long nextId() {
		
		long currentTime = System.currentTimeMillis();
		long count = OFFSET.incrementAndGet();

        // Keeps count in 1..2^20-1: at 2^20 the counter is reset to 0 under the class lock and
        // drawn again; for example, time 1000 with count 5 gives 1048576005.
        while(count >= MAX_COUNT_PER_MILLIS) {
            synchronized (TimestampIdGenerator.class) {
                if (OFFSET.get() >= MAX_COUNT_PER_MILLIS) {
                    OFFSET.set(0);
                }
            }
            count = OFFSET.incrementAndGet();
        }
		return (currentTime << BITS) + count;
	}
}
