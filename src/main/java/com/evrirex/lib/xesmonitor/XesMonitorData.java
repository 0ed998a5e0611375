package com.evrirex.lib.xesmonitor;

import com.evrirex.lib.xesmonitor.cpu.CpuInfo;
import com.evrirex.lib.xesmonitor.mem.RamInfo;
import com.evrirex.common.performance.VssInfo;

/**
 * The latest sampled values, refreshed by GlobalSampleTask. Memory is in KB, speeds in KB/s,
 * battery as a fraction of full.
 */
public class XesMonitorData {
    public int lastFps;
    public float lastBattery;
    public CpuInfo lastCpuInfo = CpuInfo.INVALID;
    public int lastMem;
    public int lastDalvikMem;
    public int lastNativeMem;
    public RamInfo lastRamInfo = new RamInfo();
    public VssInfo lastVssInfo = new VssInfo();
    public long lastUpSpeed;
    public long lastDownSpeed;

    /**
     * A copy of the values at this moment; the info objects are shared, since a new sample
     * replaces them rather than changing them.
     */
    public XesMonitorData copy() {
        XesMonitorData data = new XesMonitorData();
        data.lastFps = lastFps;
        data.lastBattery = lastBattery;
        data.lastCpuInfo = lastCpuInfo;
        data.lastMem = lastMem;
        data.lastDalvikMem = lastDalvikMem;
        data.lastNativeMem = lastNativeMem;
        data.lastRamInfo = lastRamInfo;
        data.lastVssInfo = lastVssInfo;
        data.lastUpSpeed = lastUpSpeed;
        data.lastDownSpeed = lastDownSpeed;
        return data;
    }

    @Override
    public String toString() {
        return "XesMonitorData{" +
                "lastFps=" + lastFps +
                ", lastBattery=" + lastBattery +
                ", lastCpuInfo=" + lastCpuInfo +
                ", lastMem=" + lastMem +
                ", lastDalvikMem=" + lastDalvikMem +
                ", lastNativeMem=" + lastNativeMem +
                ", lastVssInfo=" + lastVssInfo +
                ", lastUpSpeed=" + lastUpSpeed +
                ", lastDownSpeed=" + lastDownSpeed +
                '}';
    }
}
