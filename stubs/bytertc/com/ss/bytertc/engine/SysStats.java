// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.SysStats): device load figures.
package com.ss.bytertc.engine;

public class SysStats {
    public double cpuAppUsage;
    public double memoryUsage;
    public double memoryRatio;
    public double totalMemoryRatio;
}
