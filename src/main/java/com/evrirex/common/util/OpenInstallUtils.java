/*
 * Initializes the OpenInstall SDK with a device identifier and records success in a static flag,
 * so later calls return at once. A failure is reported and leaves the flag false, so the next call
 * tries again. When the Android ID is empty, "NULL" or "UNKNOWN" (any case), the build fingerprint
 * is used instead.
 */
package com.evrirex.common.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.mivatro.api.Configuration;
import com.mivatro.api.OpenInstall;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.framework.utils.DeviceUtils;

public class OpenInstallUtils {

    public static volatile boolean isInited = false;//是否初始化

    public static void checkInit(Context context) {
        if (isInited) {
            return;
        }
        try {
            String mAndroidId = DeviceUtils.getAndroidID();
            if (TextUtils.isEmpty(mAndroidId) || mAndroidId.equalsIgnoreCase("NULL") || mAndroidId.equalsIgnoreCase("UNKNOWN")) {
                try {
                    mAndroidId = Build.FINGERPRINT;
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
            Configuration configuration = new Configuration.Builder()
                    .androidId(mAndroidId)
                    .serialNumber("")
                    .build();
            // The application context is passed, so the SDK does not hold on to the caller's
            // context.
            OpenInstall.init(context.getApplicationContext(), configuration);
            // The flag is set only after init returns without throwing.
            isInited = true;
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }
}
