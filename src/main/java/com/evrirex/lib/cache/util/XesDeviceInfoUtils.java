/*
 * Static helpers that return device facts such as CPU architecture, supported ABIs, OAID, Huawei
 * brand name and HarmonyOS version, keeping each in a shared-preference cache so later calls skip
 * the lookup. Every cached read and write goes through getValue and putValue, which share one
 * lazily created SharePrefrenceCache. Brand and HarmonyOS version are also held in static fields,
 * with "other" stored as a marker that the lookup found nothing, so it is not retried. The IMEI,
 * IMSI, latitude and longitude getters return fixed empty or zero values. A permission check and a
 * free-external-storage check sit alongside.
 */
package com.evrirex.lib.cache.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.user.device.helper.DeviceInfoHelper;
import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;
import com.evrirex.lib.frameutils.check.XesCheckUtils;

import java.lang.reflect.Method;

public class XesDeviceInfoUtils {
    public static final String XES_DEVICE_INFO_IMEI_CATCH = "xes_device_info_imei_cache";
    private static final String DEFAULT_IMSI = "XES_IMSI_NONE";
    public static final String XES_DEVICE_INFO_IMSI_CATCH = "xes_device_info_imsi_cache";
    public static final String XES_DEVICE_INFO_CPU_CATCH = "xes_device_info_cpu_cache";
    public static final String XES_DEVICE_INFO_SO_CATCH = "xes_device_info_so_cache";
    public static final String XES_DEVICE_INFO_OAID_CATCH = "xes_device_info_oaid_cache";
    public static final String XES_DEVICE_INFO_latitude_CATCH = "xes_device_info_latitude_cache";
    public static final String XES_DEVICE_INFO_longitude_CATCH = "xes_device_info_longitude_cache";
    public static String IMSI = "";
    public static String IMEI = "";
    /**
     * Built by the first getValue or putValue call from the Context passed there; every later call
     * reuses it.
     */
    private static SharePrefrenceCache mDeviceInfoSP;
    /**
     * In-memory copy of the cached brand; "other" means an earlier lookup failed.
     */
    private static String bandName;
    public static final String XES_DEVICE_HUAWEI_BAND_NAME = "xes_device_huawei_band_name";
    public static final String XES_DEVICE_HUAWEI_HARMONY_OSV = "xes_device_huawei_harmony_osv";
    private static String harmonyOsv = "";
    public static String latitude = "";
    public static String longitude = "";

    /**
     * An empty architecture is not cached, so the lookup is retried on every call until it yields
     * a value.
     */
    public static String getCpu(Context context) {
        String cpu = getValue(context, XES_DEVICE_INFO_CPU_CATCH);
        if (!TextUtils.isEmpty(cpu)) {
            return cpu;
        }
        cpu = XesCheckUtils.getArchType(context);
        if (!TextUtils.isEmpty(cpu)) {
            putValue(context, XES_DEVICE_INFO_CPU_CATCH, cpu);
            return cpu;
        }
        return "";
    }

    public static String getSoType(Context context) {
        String value = getValue(context, XES_DEVICE_INFO_SO_CATCH);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        // Below API 21 no ABI list is read, the result stays empty, nothing is cached and "" is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            // Joins the ABIs with commas, e.g. {"arm64-v8a", "armeabi-v7a"} becomes
            // "arm64-v8a,armeabi-v7a".
            for (int i = 0; i < abis.length; i++) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(abis[i]);
            }
        }
        value = sb.toString();
        if (!TextUtils.isEmpty(value)) {
            putValue(context, XES_DEVICE_INFO_SO_CATCH, value);
            return value;
        }
        return "";

    }

    public static String getDeviceImei(Context context) {
        return getIMEI(context);
    }

    public static String getDeviceImsi(Context context) {
        return getIMSI(context);
    }

    /**
     * Any exception from the PackageManager is printed and reported as "not granted".
     */
    public static boolean checkPermissions(Context context, String permission) {
        boolean hasPermission = false;
        try {
            PackageManager localPackageManager = context.getPackageManager();
            hasPermission = localPackageManager.checkPermission(permission,
                    context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasPermission;

    }

    /**
     * 判断是否有可用空间
     */
    public static boolean isAvaiableSpace(int minSize) {
        // Returns false when external storage is not mounted, without checking space.
        boolean ishasSpace = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdcard = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(sdcard);
            long blockSize = statFs.getBlockSize();
            long blocks = statFs.getAvailableBlocks();
            // Sizes are held as long before multiplying so the byte count cannot overflow int;
            // e.g. 100000 blocks × 4096 bytes / 1048576 = 390 (integer MB), so minSize is in MB
            // and must be strictly exceeded.
            long availableSpare = (blocks * blockSize) / (1024 * 1024);
            Log.d("剩余空间", "availableSpare = " + availableSpare);
            if (availableSpare > minSize) {
                ishasSpace = true;
            }
        }
        return ishasSpace;
    }

    /**
     * Failures are printed and swallowed; the value is then simply not cached.
     */
    private static void putValue(Context context, String key, String value) {
        try {
            if (mDeviceInfoSP == null) {
                mDeviceInfoSP = new SharePrefrenceCache(context);
            }
            mDeviceInfoSP.putString(key, value, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" both for a missing key and on failure; callers treat "" as "not cached yet".
     */
    private static String getValue(Context context, String key) {
        try {
            if (mDeviceInfoSP == null) {
                mDeviceInfoSP = new SharePrefrenceCache(context);
            }
            return mDeviceInfoSP.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads only the cached value, so it returns "" until setOaid has stored one.
     */
    public static String getOaid(Context ctx) {
        return getValue(ctx, XES_DEVICE_INFO_OAID_CATCH);
    }

    public static void setOaid(Context ctx, String oaid) {
        putValue(ctx, XES_DEVICE_INFO_OAID_CATCH, oaid);
    }

    /**
     * 初始化OAID
     */
    public static void initOaid(Application application, DeviceInfoHelper.AppIdsUpdater appIdsUpdater) {
        // Exceptions from the helper are printed and swallowed, so a failed OAID request does not
        // reach the caller.
        try {
            DeviceInfoHelper.getInstance(application)
                    .getOAID(appIdsUpdater, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getIMEI(Context context) {
        return "";
    }

    private static String getIMSI(Context context) {
        return "";
    }

    public static double getLatitude(Context context) {
        return 0;
    }

    public static double getLongitude(Context context) {
        return 0;
    }

    //获取华为band
    public static String osBandName(Context context) {
        try {
            if (TextUtils.isEmpty(bandName)) {
                bandName = getValue(context, XES_DEVICE_HUAWEI_BAND_NAME);
            }
            // The "other" marker short-circuits to "" without repeating the reflective lookup.
            if (!TextUtils.isEmpty(bandName) && "other".equals(bandName)) {
                return "";
            }
            if (!TextUtils.isEmpty(bandName)) {
                return bandName;
            }
            // Reflection on a vendor class; on other devices Class.forName throws, and the catch
            // stores "other" in memory and in the cache so later calls return "" at once.
            Class<?> clazz = Class.forName("com.huawei.system.BuildEx");
            Method method = clazz.getMethod("getOsBrand");
            bandName = (String) method.invoke(clazz);
            putValue(context, XES_DEVICE_HUAWEI_BAND_NAME, bandName);
            return bandName;
        } catch (Throwable e) {
            e.printStackTrace();
            bandName = "other";
            putValue(context, XES_DEVICE_HUAWEI_BAND_NAME, "other");
        }
        return "";
    }

    //获取harmonyOsv
    public static String harmonyOsv(Context context) {
        // Same cache-then-lookup pattern as osBandName, but an empty property is turned into
        // "other" explicitly instead of relying on an exception.
        if (TextUtils.isEmpty(harmonyOsv)) {
            harmonyOsv = getValue(context, XES_DEVICE_HUAWEI_HARMONY_OSV);
        }
        if (!TextUtils.isEmpty(harmonyOsv) && "other".equals(harmonyOsv)) {
            return "";
        }
        if (!TextUtils.isEmpty(harmonyOsv)) {
            return harmonyOsv;
        }
        // getProp yields "" both when the property is unset and when reflection fails, so both
        // cases end as "other".
        harmonyOsv = getProp("hw_sc.build.platform.version", "");
        if (TextUtils.isEmpty(harmonyOsv)) {
            harmonyOsv = "other";
        }
        putValue(context, XES_DEVICE_HUAWEI_HARMONY_OSV, harmonyOsv);
        // The caller never sees the "other" marker; it is mapped back to "".
        return "other".equals(harmonyOsv) ? "" : harmonyOsv;
    }

    private static String getProp(String name, String def) {
        try {
            // SystemProperties is reached by reflection; get(String) is static, so the receiver
            // passed to invoke is ignored, and any Throwable falls back to the default.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getDeclaredMethod("get", String.class);
            String result = (String) getMethod.invoke(clazz, name);
            if (TextUtils.isEmpty(result)) {
                return def;
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return def;
        }
    }
}
