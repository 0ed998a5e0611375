package com.evrirex.lib.xesmonitor.cpu;

/**
 * One CPU sample: the app's share and the whole device's share of CPU time, each from 0 to 1.
 */
public class CpuInfo {
    /** No sample yet */
    public static final CpuInfo INVALID = new CpuInfo(0, 0);

    /** The app's share of all cores' time since the last sample */
    public double appCpuRatio;
    /** The busy share of all cores' time since the last sample */
    public double totalUseRatio;

    public CpuInfo(double appCpuRatio, double totalUseRatio) {
        this.appCpuRatio = appCpuRatio;
        this.totalUseRatio = totalUseRatio;
    }

    @Override
    public String toString() {
        return "CpuInfo{appCpuRatio=" + appCpuRatio + ", totalUseRatio=" + totalUseRatio + '}';
    }
}
