package com.evrirex.lib.frameutils.os;

import android.content.Context;

/**
 * 设备档次：按内存、CPU 核数和最高频率估计设备相当于哪一年的主流机型，取三者的中位数。
 * 结果首次计算后缓存。
 */
public class XesDeviceYearClass {
    private static final int UNKNOWN = -1;
    private static volatile int sYearClass = UNKNOWN;

    public static int getYear(Context context) {
        if (sYearClass == UNKNOWN) {
            synchronized (XesDeviceYearClass.class) {
                if (sYearClass == UNKNOWN) {
                    sYearClass = categorize(context);
                }
            }
        }
        return sYearClass;
    }

    private static int categorize(Context context) {
        int[] years = new int[]{
                yearByRam(XesDeviceInfoUtils.getTotalMemory(context)),
                yearByCores(Runtime.getRuntime().availableProcessors()),
                yearByFreq(XesDeviceInfoUtils.getCPUMaxFreqKHz())
        };
        java.util.Arrays.sort(years);
        return years[1];
    }

    private static int yearByRam(long bytes) {
        long mb = bytes / (1024 * 1024);
        if (mb <= 0) return UNKNOWN;
        if (mb <= 768) return 2010;
        if (mb <= 1024) return 2012;
        if (mb <= 1536) return 2013;
        if (mb <= 2048) return 2014;
        if (mb <= 3072) return 2015;
        if (mb <= 4096) return 2016;
        if (mb <= 6144) return 2018;
        if (mb <= 8192) return 2020;
        return 2022;
    }

    private static int yearByCores(int cores) {
        if (cores < 1) return UNKNOWN;
        if (cores == 1) return 2008;
        if (cores <= 3) return 2011;
        if (cores <= 4) return 2012;
        return 2013;
    }

    private static int yearByFreq(int khz) {
        if (khz <= 0) return UNKNOWN;
        if (khz <= 528_000) return 2008;
        if (khz <= 620_000) return 2009;
        if (khz <= 1_020_000) return 2010;
        if (khz <= 1_220_000) return 2011;
        if (khz <= 1_520_000) return 2012;
        if (khz <= 2_020_000) return 2013;
        if (khz <= 2_500_000) return 2015;
        return 2018;
    }
}
