/*
 * Holds size limits, a preference key and the log endpoints for the UMS logging path. LOG_PARENT
 * is computed once, when the class loads, from the Application stored in TalDeviceSdk, so the SDK
 * must be initialized before this class is first used. GET_TAL_LOG_HOST picks the host from the
 * business type and debug flag on every call.
 */
package com.garrora.user.device.ums;

import android.os.Environment;

import com.garrora.user.device.openapi.TalDeviceSdk;

public class TalDeviceUmsConstans {
    /**
     * 1,048,576 bytes (1 MB); TalDeviceSaveInfo archives the cache file once it grows larger than
     * this.
     */
    public static long MaxSizeOfCache = 1024 * 1024;
    public static long MaxSizeOfGzips = 1024 * 1024 * 10;//10M
    public static final String TYPE_LAUNCH = "launch";
    public static final String SP_TAL_DEVICE_UMSAGENT_SESSION = "sp_tal_device_umsagemt_session";
    public static String LOG_PARENT = TalDeviceSdk.getInstance().getDeviceApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/taldevicelog";

    /**
     * Business type 1, types 2 and 3, and every other type each map to one host, and each host has
     * a separate debug path and release path.
     */
    public static String GET_TAL_LOG_HOST() {
        if (TalDeviceSdk.getInstance().getBusinessType() == 1) {
            if (TalDeviceSdk.getInstance().isDebug()) {
                return "https://logs-one.example/1004508/";
            } else {
                return "https://logs-one.example/1004509/";
            }
        } else if (TalDeviceSdk.getInstance().getBusinessType() == 2 || TalDeviceSdk.getInstance().getBusinessType() == 3) {
            if (TalDeviceSdk.getInstance().isDebug()) {
                return "https://logs-three.example/1005653/";
            } else {
                return "https://logs-three.example/1005655/";
            }
        } else {
            if (TalDeviceSdk.getInstance().isDebug()) {
                return "https://logs-two.example/1003034/";
            } else {
                return "https://logs-two.example/1001744/";
            }
        }
    }

    public static final String GET_URL_UMS_LAUNCH() {
        return GET_TAL_LOG_HOST() + "launch.gif";
    }
}
