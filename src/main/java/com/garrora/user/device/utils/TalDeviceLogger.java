package com.garrora.user.device.utils;

import android.util.Log;

import com.garrora.user.device.openapi.TalDeviceSdk;

/**
 * Logger of the device SDK; writes to Logcat only while the SDK is in debug mode.
 */
public class TalDeviceLogger {
    private final String tag;

    TalDeviceLogger(String tag) {
        this.tag = tag == null || tag.isEmpty() ? "TalDevice" : tag;
    }

    private boolean enabled() {
        return TalDeviceSdk.getInstance().isDebug();
    }

    public void d(String msg) {
        if (enabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public void i(String msg) {
        if (enabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public void e(String msg) {
        if (enabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public void e(Throwable throwable) {
        if (enabled()) {
            Log.e(tag, String.valueOf(throwable), throwable);
        }
    }
}
