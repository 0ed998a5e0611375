package com.evrirex.lib.xesmonitor.net;

import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

/**
 * The app's network speed from TrafficStats: each getter gives the KB/s since its previous call
 * (the first call after start measures from start).
 */
public class NetSpeedMonitor {

    private final int mUid = Process.myUid();
    private long mLastRxBytes;
    private long mLastRxTime;
    private long mLastTxBytes;
    private long mLastTxTime;
    private volatile boolean mRunning;

    public synchronized void start() {
        long now = SystemClock.elapsedRealtime();
        mLastRxBytes = rxBytes();
        mLastTxBytes = txBytes();
        mLastRxTime = now;
        mLastTxTime = now;
        mRunning = true;
    }

    public synchronized void stop() {
        mRunning = false;
    }

    /** Download speed in KB/s, 0 when stopped or unsupported */
    public synchronized long getDownSpeed() {
        if (!mRunning) {
            return 0;
        }
        long bytes = rxBytes();
        long now = SystemClock.elapsedRealtime();
        long speed = speed(bytes - mLastRxBytes, now - mLastRxTime);
        mLastRxBytes = bytes;
        mLastRxTime = now;
        return speed;
    }

    /** Upload speed in KB/s, 0 when stopped or unsupported */
    public synchronized long getUpSpeed() {
        if (!mRunning) {
            return 0;
        }
        long bytes = txBytes();
        long now = SystemClock.elapsedRealtime();
        long speed = speed(bytes - mLastTxBytes, now - mLastTxTime);
        mLastTxBytes = bytes;
        mLastTxTime = now;
        return speed;
    }

    private static long speed(long bytes, long ms) {
        if (bytes <= 0 || ms <= 0) {
            return 0;
        }
        return bytes * 1000 / ms / 1024;
    }

    private long rxBytes() {
        long v = TrafficStats.getUidRxBytes(mUid);
        return v == TrafficStats.UNSUPPORTED ? 0 : v;
    }

    private long txBytes() {
        long v = TrafficStats.getUidTxBytes(mUid);
        return v == TrafficStats.UNSUPPORTED ? 0 : v;
    }
}
