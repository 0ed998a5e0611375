/*
 * Sends a named event with its arguments to the Flutter side through FlutterBoost, always on the
 * main thread. It calls directly when already on the main thread, and otherwise posts the call to
 * the main handler for later delivery.
 */
package com.evrirex.flutterbridge.utils;

import android.os.Looper;

import com.idlefish.flutterboost.FlutterBoost;
import com.evrirex.lib.framework.utils.AppMainHandler;

import java.util.Map;

public class FlutterBridgeUtils {

    private static final String TAG = "FlutterBridgeUtils";

    public static void sendEventToFlutter(String key, Map<Object, Object> arguments) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            FlutterBoost.instance().sendEventToFlutter(key, arguments);
        } else {
            AppMainHandler.post(() -> FlutterBoost.instance().sendEventToFlutter(key, arguments));
        }
    }

}
