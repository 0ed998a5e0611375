package com.midatec.omni.log.bean;

/**
 * Memory use of the app in one report period: kilobytes used by the app, the app's share (0..1)
 * and the whole device's share.
 */
public class LogMemoryStatistics {
    public int memoryAppUsageInKbytes;
    public double memoryAppUsageRatio;
    public double memoryTotalUsageRatio;
}
