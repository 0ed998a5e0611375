package com.evrirex.common.util.memory;

/**
 * 设备内存信息（单位 KB）
 */
public class RamInfo {
    /** 可用内存 */
    public long availMemKb;
    /** 总内存 */
    public long totalMemKb;
    /** 低内存阈值 */
    public long lowMemThresholdKb;
    /** 系统是否处于低内存状态 */
    public boolean isLowMemory;

    /**
     * 已用内存（MB）
     */
    public long getUseMemMb() {
        return (totalMemKb - availMemKb) / 1024;
    }

    /**
     * 已用内存占比（0~100）
     */
    public int getUseMemPercent() {
        if (totalMemKb <= 0) {
            return 0;
        }
        return (int) ((totalMemKb - availMemKb) * 100 / totalMemKb);
    }

    @Override
    public String toString() {
        return "RamInfo{availMemKb=" + availMemKb + ", totalMemKb=" + totalMemKb
                + ", lowMemThresholdKb=" + lowMemThresholdKb + ", isLowMemory=" + isLowMemory + '}';
    }
}
