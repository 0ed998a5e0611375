package com.cyranor.camera.log;

import android.util.Log;

import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;

/**
 * Log of the camera module. Messages go to logcat under the caller's tag; a device that reports
 * no camera at all is also sent to the live-business log as a "camera_empty" event, like the
 * module's other camera events (eventid {@link #APP_CAMERA_EVENT}).
 */
public class CameraLog {

    public static final String APP_CAMERA_EVENT = "app_camera_event";

    private static final String LIVE_BUS_APP_ID = "1001829";

    public static void log(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }

    public static void cameraEmpty(String tag) {
        log(tag, "cameraEmpty: no camera available");
        HashMap<String, String> logParams = new HashMap<>();
        logParams.put("eventid", APP_CAMERA_EVENT);
        logParams.put("logtype", "camera_empty");
        logParams.put("tag", tag);
        UnifyLog.writeLiveBusLog(-1, logParams, LIVE_BUS_APP_ID, true);
    }
}
