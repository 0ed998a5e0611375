/*
 * Keeps a process-wide device identifier and a rounded total-memory figure in static fields,
 * filled once by initDeviceId. The identifier is read from preferences under "android_id", or
 * generated and saved there, so it survives restarts until those preferences are cleared.
 */
package com.garrora.speech.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceInfo2 {
    private static String deviceId;
    private static  int memoryGb;

    /**
     * Null until initDeviceId has run.
     */
    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns at once when an id is already cached, which also skips the memory step. So the first
     * call that gets past this check fixes both values for the process.
     */
    public static void initDeviceId(Context context) {
        if(!TextUtils.isEmpty(deviceId)){
            return;
        }
        PrefHelper sp = new PrefHelper(context);
        String ret = sp.getString("android_id", "");

        if (TextUtils.isEmpty(ret)) {
            // A random UUID with its dashes removed: 32 hex characters.
            ret = UUID.randomUUID().toString().replace("-", "");
            sp.putString("android_id", ret);
        }
        deviceId = ret;

        initMemoryGb(context);
    }

    /**
     * Reads "0G" until initialization has set the memory value.
     */
    public static String getMemoryString() {
        return memoryGb + "G";
    }

    public static String getVersionName(){
        return "2.13.2.1";
    }

    /**
     * Rounds total RAM up to whole GiB after truncating it to whole MiB. For example,
     * 3,900,000,000 bytes gives 3719 MiB, then 3.63 GiB, then 4. Below Jelly Bean the value is 2.
     * If no ActivityManager is returned, totalMem stays 0 and the stored value is 0.
     */
    private static void initMemoryGb(Context context) {
        int memoryGb = 2;
        if(DeviceInfo2.memoryGb == 0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (null != am) {
                    am.getMemoryInfo(info);
                }
                memoryGb = (int) Math.ceil((float) (info.totalMem / 1024L / 1024L / 1024.0));
            }
            DeviceInfo2.memoryGb = memoryGb;
        }

    }
}
