/*
 * Classifies the running device as low-end or high-end by reading core count, total RAM in whole
 * gigabytes, the year of the system build time and the highest per-core maximum CPU frequency,
 * then comparing each against the static thresholds. The low-end check needs every metric at or
 * below its threshold, with frequency strictly below. The high-end check needs every metric above
 * its threshold plus an SDK level of at least Android 9. A device with mixed metrics gets false
 * from both, and each call reads every metric again.
 */
package com.evrirex.parentsmeeting.modules.feedback.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.evrirex.parentsmeeting.modules.feedback.log.FeedbackLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Calendar;

public class CheckDeviceTypeUtil {
    /**
     * CPU核心数阈值
     */
    private static int CPU_CORE_COUNT = 6;

    /**
     * 内存阈值（GB）
     */
    private static int RAM_GB = 6;

    /**
     * 设备年份阈值
     */
    private static int DEVICE_YEAR = 2020;

    /**
     * 至少2.10GHz以上
     */
    private static int MAX_CPU_FREG = 2100;

    /**
     * 至少9.0以上
     */
    private static int BUILD_VERSION = Build.VERSION_CODES.P;


    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static long getTotalMemoryGB(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long totalMemBytes = memoryInfo.totalMem;
        // Integer division truncates, so 7.5 GB reports 7 and still clears the high-end "> 6"
        // test, while 6.9 GB reports 6 and does not.
        return totalMemBytes / (1024 * 1024 * 1024);
    }

    /**
     * Build.TIME is when the system image was built, so this is the firmware build year rather
     * than a manufacture date.
     */
    public static int getDeviceYear() {
        long manufactureTime = Build.TIME;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(manufactureTime);
        return cal.get(Calendar.YEAR);
    }

    private static int getDeviceYearV2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Maps SDK level to an approximate year, e.g. Android 9 (SDK 28) gives 28 - 23 + 2015
            // = 2020.
            return Build.VERSION.SDK_INT - Build.VERSION_CODES.M + 2015;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.VERSION.SDK_INT - Build.VERSION_CODES.LOLLIPOP + 2014;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Build.VERSION.SDK_INT - Build.VERSION_CODES.KITKAT + 2013;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return Build.VERSION.SDK_INT - Build.VERSION_CODES.JELLY_BEAN + 2012;
        } else {
            // Level 16以下 用2011
            return 2011;
        }

    }

    private static long getMaxCpuFreq() {
        long maxCpuFreq = 0; // 单位: MHz
        try {
            int cpuCores = getCpuCoreCount();
            // 读取每个核心的最大频率
            for (int i = 0; i < cpuCores; i++) {
                // Each core has its own try, so one missing or unreadable file skips only that
                // core and the loop goes on to the rest.
                try {
                String filePath = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
                BufferedReader reader = new BufferedReader(new FileReader(filePath));

                String line = reader.readLine();
                if (line != null) {
                    // The file holds kHz, so 2841600 becomes 2841 MHz.
                    long freq = Long.parseLong(line.trim()) / 1000;
                    if (freq > maxCpuFreq) {
                        maxCpuFreq = freq;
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
        // If no core could be read, 2200 MHz is assumed; that fails the low-end frequency test and
        // passes the high-end one.
        if (maxCpuFreq <= 0) {
            return 2200;
        } else {
            return maxCpuFreq;
        }
    }

    public static boolean isLowEndDevice(Context context) {
        int cpuCores = getCpuCoreCount();
        long ramGB = getTotalMemoryGB(context);
        int year = getDeviceYear();
        long maxCpuFreq = getMaxCpuFreq();
        Log.e("aaaa", "cpuCores=" + cpuCores + " ,ramGB=" + ramGB + " ,year=" + year + " ,maxCpuFreq=" + maxCpuFreq);
        // All four must hold, so eight cores alone is enough to rule out low-end.
        return (cpuCores <= CPU_CORE_COUNT && ramGB <= RAM_GB && year <= DEVICE_YEAR && maxCpuFreq < MAX_CPU_FREG);
    }

    public static boolean isHighEndDevice(Context context) {
        int cpuCores = getCpuCoreCount();
        long ramGB = getTotalMemoryGB(context);
        int year = getDeviceYear();
        long maxCpuFreq = getMaxCpuFreq();
        // Exactly 2100 MHz satisfies neither this "> MAX_CPU_FREG" test nor the low-end "<" test.
        boolean isHigh = cpuCores > CPU_CORE_COUNT && ramGB > RAM_GB && year > DEVICE_YEAR
                && maxCpuFreq > MAX_CPU_FREG && Build.VERSION.SDK_INT >= BUILD_VERSION;
        FeedbackLog.addLog("CheckDeviceTypeUtil", "isHighEndDevice = " + isHigh + " ,cpuCores=" + cpuCores + " ,ramGB=" + ramGB + " ,year=" + year + " ,maxCpuFreq=" + maxCpuFreq+" ,Build.VERSION = "+ Build.VERSION.SDK_INT);
        return isHigh;
    }
}
