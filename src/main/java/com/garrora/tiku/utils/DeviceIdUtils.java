package com.garrora.tiku.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识：优先用 ANDROID_ID，取不到时生成一个随机 id 并保存，之后一直使用它
 */
public class DeviceIdUtils {

    private static final String SP_NAME = "tiku_device_id";
    private static final String KEY_ID = "device_id";
    private static String sDeviceId;

    private DeviceIdUtils() {
    }

    @SuppressLint("HardwareIds")
    public static synchronized String getId(Context context) {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        Context app = context.getApplicationContext();
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            id = sp.getString(KEY_ID, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                sp.edit().putString(KEY_ID, id).apply();
            }
        }
        sDeviceId = id;
        return id;
    }
}
