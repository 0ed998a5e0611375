package com.evrirex.lib.xesmonitor.mem;

/**
 * Java 堆，单位 KB
 */
public class HeapInfo {
    public long freeMemKb;
    public long maxMemKb;
    public long allocatedKb;
}
