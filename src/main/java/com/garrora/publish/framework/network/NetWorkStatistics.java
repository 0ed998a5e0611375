/*
 * Keeps one process-wide switch that records whether network statistics are on. getInstance
 * creates the single instance lazily, and openStatistics and isOpenStatistics write and read its
 * flag, which starts false.
 */
package com.garrora.publish.framework.network;

/**
 * DESC 网络统计
 */
public class NetWorkStatistics {
    private static volatile NetWorkStatistics mInstance;
    private boolean mOpenStatistics = false;

    private NetWorkStatistics() {
    }

    public static NetWorkStatistics getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkStatistics.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkStatistics();
                }
            }
        }
        return mInstance;
    }

    public void openStatistics(boolean open) {
        mOpenStatistics = open;
    }

    public boolean isOpenStatistics() {
        return mOpenStatistics;
    }
}
