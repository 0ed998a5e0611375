package com.evrirex.lib.xesmonitor.mem;

/**
 * 设备内存，单位 KB
 */
public class RamInfo {
    public long availMemKb;
    public long totalMemKb;
    public long lowMemThresholdKb;
    public boolean isLowMemory;
}
