// Stand-in for the X5 web engine (Tencent TBS): QbSdk, setup of the X5 core. There is no core to download or load here:
// the core never becomes ready, the version is 0, and web views use the system engine.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.utils.TbsLogClient;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }

    private static final Map<String, Object> settings = new HashMap<>();
    private static TbsListener tbsListener;
    private static TbsLogClient tbsLogClient;
    private static boolean downloadWithoutWifi;
    private static boolean sensitiveApiDisabled;
    private static boolean canGetDeviceId = true;
    private static boolean canGetAndroidId = true;
    private static boolean canGetSubscriberId = true;

    public static void initTbsSettings(Map<String, Object> map) {
        if (map != null) {
            settings.putAll(map);
        }
    }

    /** Version of the installed X5 core: 0, none is installed. */
    public static int getTbsVersion(Context context) {
        return 0;
    }

    public static boolean isTbsCoreInited() {
        return false;
    }

    /** Starts the (absent) core asynchronously: the view init reports that X5 did not load. */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    public static void setTbsLogClient(TbsLogClient client) {
        tbsLogClient = client;
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
        downloadWithoutWifi = allowed;
    }

    public static void disableSensitiveApi() {
        sensitiveApiDisabled = true;
    }

    public static void canGetDeviceId(boolean allowed) {
        canGetDeviceId = allowed;
    }

    public static void canGetAndroidId(boolean allowed) {
        canGetAndroidId = allowed;
    }

    public static void canGetSubscriberId(boolean allowed) {
        canGetSubscriberId = allowed;
    }
}
