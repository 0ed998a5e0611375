package com.evrirex.lib.frameutils.os;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设备信息。需要缓存的项（IMEI、定位、品牌等）交给 cache.util.XesDeviceInfoUtils。
 */
public class XesDeviceInfoUtils {
    private static double sScreenInches = -1;

    /**
     * 平板：屏幕尺寸属于 large 及以上
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 总内存，单位字节
     */
    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    /**
     * 总内存，可读的文字形式，如 "3.75 GB"
     */
    public static String getTotalRams(Context context) {
        return Formatter.formatFileSize(context, getTotalMemory(context));
    }

    /**
     * 各核中最高的最大频率，单位 kHz；读不到时为 -1
     */
    public static int getCPUMaxFreqKHz() {
        int max = -1;
        for (int i = 0; ; i++) {
            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (!file.exists()) {
                if (i >= Runtime.getRuntime().availableProcessors()) {
                    break;
                }
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                if (line != null) {
                    max = Math.max(max, Integer.parseInt(line.trim()));
                }
            } catch (Exception ignored) {
                // An unreadable core is skipped.
            }
        }
        return max;
    }

    /**
     * 屏幕对角线英寸数，首次计算后缓存
     */
    public static double getScreenInchesCache(Context context) {
        if (sScreenInches < 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealMetrics(dm);
            double x = dm.widthPixels / (double) dm.xdpi;
            double y = dm.heightPixels / (double) dm.ydpi;
            sScreenInches = Math.sqrt(x * x + y * y);
        }
        return sScreenInches;
    }

    /**
     * 设备本地时间
     */
    public static String getDeviceTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static String getDeviceImei(Context context) {
        return com.evrirex.lib.cache.util.XesDeviceInfoUtils.getDeviceImei(context);
    }

    public static String getDeviceImsi(Context context) {
        return com.evrirex.lib.cache.util.XesDeviceInfoUtils.getDeviceImsi(context);
    }

    public static double getLatitude(Context context) {
        return com.evrirex.lib.cache.util.XesDeviceInfoUtils.getLatitude(context);
    }

    public static double getLongitude(Context context) {
        return com.evrirex.lib.cache.util.XesDeviceInfoUtils.getLongitude(context);
    }

    public static boolean isAvaiableSpace(int minSizeMb) {
        return com.evrirex.lib.cache.util.XesDeviceInfoUtils.isAvaiableSpace(minSizeMb);
    }

    public static String osBandName(Context context) {
        return com.evrirex.lib.cache.util.XesDeviceInfoUtils.osBandName(context);
    }
}
