package com.evrirex.common.util.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.evrirex.lib.framework.are.ContextManager;

/**
 * 设备内存查询
 */
public class MemoryUtil {

    /**
     * 当前内存信息；查询失败时各项为 0
     */
    public static RamInfo getRamInfo(Context context) {
        RamInfo ramInfo = new RamInfo();
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            ramInfo.availMemKb = info.availMem / 1024L;
            ramInfo.totalMemKb = info.totalMem / 1024L;
            ramInfo.lowMemThresholdKb = info.threshold / 1024L;
            ramInfo.isLowMemory = info.lowMemory;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ramInfo;
    }

    /**
     * 设备总内存（MB）
     */
    public static long getTotalMemMb() {
        return getRamInfo(ContextManager.getContext()).totalMemKb / 1024;
    }
}
