/*
 * Classifies a device as low-end or high-end from four readings: CPU core count, total RAM in
 * whole gigabytes, the year of the system build time, and the highest CPU maximum frequency found
 * in sysfs. Both checks use the same thresholds. The low-end check uses "at most" tests, while the
 * high-end check uses "more than" tests plus a minimum SDK level, so a device can be neither.
 * isHighEndDevice also sends its readings and result to the analytics debug log.
 */
package com.evrirex.parentsmeeting.module.browser.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.RunningEnvironment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CheckDeviceLowHighUtil {
    /**
     * These thresholds are shared by both checks. For example, 6 cores with 8 GB meets neither:
     * the low-end test needs 6 GB of RAM or less, and the high-end test needs more than 6 cores.
     */
    private static int CPU_CORE_COUNT = 6;
    private static int RAM_GB = 6;
    private static int DEVICE_YEAR = 2020; // 设备年份阈值
    private static int MAX_CPU_FREG = 2100; // 设备的最大主频阈值（MHz）
    private static int BUILD_VERSION = 28; // 设备的系统版本阈值

    /**
     * 获取CPU核心数
     */
    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * 获取总内存（GB）
     */
    public static long getTotalMemoryGB(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Integer division truncates, so 5.8 GB of total memory reports as 5.
        return memoryInfo.totalMem / (1024 * 1024 * 1024);
    }

    public static int getDeviceYear() {
        // Build.TIME is the timestamp of the system build, so this is the year the installed
        // firmware was built.
        long buildTimeMillis = Build.TIME;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(buildTimeMillis);
        return calendar.get(Calendar.YEAR);
    }

    private static int getDeviceYearV2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // API 23 (Android 6.0)
            return 2015 + (Build.VERSION.SDK_INT - 23);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // API 21 (Android 5.0)
            return 2014 + (Build.VERSION.SDK_INT - 21);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // API 19 (Android 4.4)
            return 2013 + (Build.VERSION.SDK_INT - 19);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // API 16 (Android 4.1)
            return 2012 + (Build.VERSION.SDK_INT - 16);
        } else {
            return 2011; // Default to 2011
        }
    }

    /**
     * 获取最大的CPU频率（单位：MHz）
     */
    private static long getMaxCpuFreq() {
        long maxFreq = 0;
        try {
            int cpuCount = getCpuCoreCount();
            // Each core's file is read on its own, so a missing or unreadable entry only skips
            // that core.
            for (int i = 0; i < cpuCount; i++) {
                try {
                    String cpuInfoPath = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
                    BufferedReader reader = new BufferedReader(new FileReader(cpuInfoPath));
                    String line = reader.readLine();
                    if (line != null) {
                        // The file holds kHz, so 2400000 becomes 2400 MHz.
                        long freq = Long.parseLong(line.trim()) / 1000; // 转换为MHz
                        if (freq > maxFreq) {
                            maxFreq = freq;
                        }
                    }
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no readable value the result is 2200, which is above MAX_CPU_FREG, so such a device
        // fails the low-end frequency test and passes the high-end one.
        return maxFreq > 0 ? maxFreq : 2200;
    }

    /**
     * 判断设备是否是低端设备
     */
    public static boolean isLowEndDevice(Context context) {
        int cpuCores = getCpuCoreCount();
        long ramGB = getTotalMemoryGB(context);
        int deviceYear = getDeviceYear();
        long maxCpuFreq = getMaxCpuFreq();
        Log.e("aaaa","cpuCores="+cpuCores+" ,ramGB="+ramGB+" ,year="+deviceYear+" ,maxCpuFreq="+maxCpuFreq);
        // All four must hold; ramGB is the truncated value, so 6.9 GB counts as 6 and passes.
        return cpuCores <= CPU_CORE_COUNT
                && ramGB <= RAM_GB
                && deviceYear <= DEVICE_YEAR
                && maxCpuFreq < MAX_CPU_FREG;
    }

    /**
     * 根据提供的信息，判断设备是否为高端设备
     */
    public static boolean isHighEndDevice(Context context) {
        int cpuCores = getCpuCoreCount();
        long ramGB = getTotalMemoryGB(context);
        int deviceYear = getDeviceYear();
        long maxCpuFreq = getMaxCpuFreq();

        boolean isHighEndDevice = cpuCores > CPU_CORE_COUNT
                && ramGB > RAM_GB
                && deviceYear > DEVICE_YEAR
                && maxCpuFreq > MAX_CPU_FREG
                && Build.VERSION.SDK_INT >= BUILD_VERSION;

        String logStr = "isHighEndDevice = "+isHighEndDevice+" ,cpuCores="+cpuCores+" ,ramGB="+ramGB+" ,year="+deviceYear+" ,maxCpuFreq="+maxCpuFreq+
                " ,Build.VERSION = "+Build.VERSION.SDK_INT;
        Map<String, String> values = new HashMap<>();
        values.put("message", logStr);
        UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, "CheckDeviceLowHighUtil", values);

        return isHighEndDevice;
    }

}
