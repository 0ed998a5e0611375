/*
 * Formats timestamps and supplies a device ID that is generated once and then cached in
 * preferences under DEVICE_ID through HybridSPUtil. The ID is a prefix plus an upper-cased digest
 * of the Android ID, or of a random UUID when no Android ID is available.
 */
package com.garrora.evrirex.hybrid.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.garrora.evrirex.hybrid.log.HybridLogManager;

import java.text.SimpleDateFormat;
import java.util.UUID;

public class HybridDeviceUtil {

    // 存储Device ID的key
    private static final String DEVICE_ID = "sp_hybrid_device_id";

    /**
     * 时间格式化
     *
     * @param time 需要转换的时间戳
     * @return 时间字符串
     */
    public static String formatTime(long time) {
        // A new formatter is built on each call, using the default locale and time zone; the
        // milliseconds follow the seconds after a hyphen.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss-SSS").format(time);
    }

    /**
     * 获取客户端的唯一ID
     */
    public static String getDeviceId(Context context) {
        String deviceId = HybridSPUtil.getString(context, DEVICE_ID);
        // Any stored non-empty ID is returned as is, so an ID built from the random UUID stays the
        // same across calls until the stored value is cleared.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = generateDeviceId(context);
        HybridSPUtil.putString(context, DEVICE_ID, deviceId);
        return deviceId;
    }

    /**
     * 生成设备ID
     */
    private static String generateDeviceId(Context context) {
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {    //优先使用AndroidId生成
            // TAL2205 前缀：基于AndroidId生成
            return String.format("%s%s", "TAL2205", HybridMD5Util.digest(androidId).toUpperCase());
        } else {    //AndroidId获取不到的情况下使用UUID生产ID
            // TAL2200 前缀：基于UUID生成
            String uuid = getUUID();
            return String.format("%s%s", "TAL2200", HybridMD5Util.digest(uuid).toUpperCase());
        }
    }

    private static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Exceptions and a null or empty value all end as "", which sends generateDeviceId to
            // the UUID branch.
            if (!TextUtils.isEmpty(androidId)) return androidId;
        } catch (Exception e) {
            HybridLogManager.w("Hybrid get android id failed, " + e.getMessage());
            return "";
        }
        return "";
    }

    private static String getUUID() {
        String uuid;
        uuid = UUID.randomUUID().toString();
        return uuid;
    }
}
