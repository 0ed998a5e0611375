/*
 * Throttles a byte stream to a rate in KB per second by counting bytes and sleeping once more than
 * one 1024-byte chunk is pending. Each chunk is allowed timeCostPerChunk nanoseconds after the
 * previous one's due time. The methods are synchronized, so threads that share one instance share
 * its budget.
 */
package com.garrora.publish.taldownload.http;

public class HttpBandwidthLimiter {
    public static int maxBandWith = 2048;
    private static Long KB = 1024L;
    private static Long CHUNK_LENGTH = KB;

    private int bytesWillBeSentOrReceive = 0;
    private long lastPieceSentOrReceiveTick = System.nanoTime();
    private int maxRate = 1024;
    /**
     * Nanoseconds one chunk may take: 1024*1e9/(maxRate*1024) = 1e9/maxRate. At the default 1024
     * this gives 976,562 ns.
     */
    private long timeCostPerChunk = CHUNK_LENGTH * 1000000000L / (this.maxRate * KB);

    public  HttpBandwidthLimiter(int maxBandWidth,int threadsNum) {
        // Splits the bandwidth evenly per thread with integer division. For example, 2048 over 4
        // threads gives 512 each.
        setMaxRate(threadsNum > 1 ? maxBandWidth / threadsNum : maxBandWidth);
    }

    public synchronized void setMaxRate(int maxRate) throws IllegalArgumentException {
        if (maxRate < 0) {
            maxRate = 0;
        }
        this.maxRate = maxRate;
        // A rate of zero, or a negative rate clamped to zero, means no waiting, because willSleep
        // can then never be positive.
        if (maxRate == 0) {
            this.timeCostPerChunk = 0L;
        } else {
            this.timeCostPerChunk = CHUNK_LENGTH * 1000000000L / (this.maxRate * KB);
        }
    }

    public synchronized void limitNextBytes() {
        this.limitNextBytes(1);
    }

    public synchronized void limitNextBytes(int len) {
        this.bytesWillBeSentOrReceive += len;

        // Pays off pending bytes one chunk at a time. A remainder of up to 1024 bytes carries over
        // to the next call, and an interrupt ends the loop early.
        while (!Thread.currentThread().isInterrupted() && (long) this.bytesWillBeSentOrReceive > CHUNK_LENGTH) {
            long thisMili = System.nanoTime();
            long willSleep = this.timeCostPerChunk - (thisMili - this.lastPieceSentOrReceiveTick);
            if (willSleep > 0L) {
                try {
                    Thread.currentThread().sleep(willSleep / 1000000L, (int) (willSleep % 1000000L));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }

            this.bytesWillBeSentOrReceive = (int) ((long) this.bytesWillBeSentOrReceive - CHUNK_LENGTH);
            // The next chunk is timed from when this one was due, so a late call resets to now
            // instead of banking spare time.
            this.lastPieceSentOrReceiveTick = thisMili + (willSleep > 0L ? willSleep : 0L);
        }

    }

}
