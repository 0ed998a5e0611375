/*
 * Removes availability callbacks whose text names the Agora video package from the camera
 * manager's hidden process-wide callback map, which it reaches by reflection, and sends a debug
 * report if any were removed. Field.get returns the live map, so the removals change the
 * framework's own object.
 */
package com.evrirex.base.live.rtc.core.wrapper;

import android.hardware.camera2.CameraManager;
import android.util.ArrayMap;
import android.util.Log;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * @description 相机忙管理：移除系统中注册的 agora 相机可用性回调
 */
public class Camera2Avai {
    static String TAG = "Camera2Avai";
    public static String DEBUG_CAMERA_CONSOLE = "debug_camera_console_v1";

    public static ArrayMap<CameraManager.AvailabilityCallback, Executor> getCall(String method) {
        try {
            Class<?> aClass = Class.forName("android.hardware.camera2.CameraManager$CameraManagerGlobal");
            Method mGetMethod = aClass.getDeclaredMethod("get");
            mGetMethod.setAccessible(true);
            // get is a static method on the hidden global class, so it is invoked with a null
            // receiver.
            Object mObject = mGetMethod.invoke(null);
            Log.d(TAG, "getCall:method=" + method + ",object=" + mObject);
            if (mObject != null) {
                Field mCallbackMapField = mObject.getClass().getDeclaredField("mCallbackMap");
                mCallbackMapField.setAccessible(true);
                // The unchecked cast fails only if the field holds another type; that failure, and
                // any missing class, method or field, ends in the catch and a null return.
                ArrayMap<CameraManager.AvailabilityCallback, Executor> mCallbackMap = (ArrayMap<CameraManager.AvailabilityCallback, Executor>) mCallbackMapField.get(mObject);
                Log.d(TAG, "getCall:method=" + method + ",mCallbackMap=" + mCallbackMap.size());
                HashMap<String, String> info = new HashMap<>();
                info.put("method", "" + method);
                info.put("size", "" + mCallbackMap.size());
                boolean isRemove = false;
                for (int i = 0; i < mCallbackMap.size(); i++) {
                    CameraManager.AvailabilityCallback call = mCallbackMap.keyAt(i);
                    Log.d(TAG, "getCall:method=" + method + ",i=" + i + ",callback=" + call);
                    info.put("call:" + i, "callback=" + call);
                    if (call.toString().contains("io.agora.rtc.video")) {
                        // removeAt shifts later entries down one place, so i is stepped back to
                        // revisit the same index; with five entries and a match at 2, the old
                        // entry 3 moves to 2 and would otherwise be skipped.
                        mCallbackMap.removeAt(i);
                        isRemove = true;
                        i--;
                    }
                }
                // The report is sent only when at least one callback was removed; method serves
                // only to label the logs and the report.
                if (isRemove) {
                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(),DEBUG_CAMERA_CONSOLE, info);
                }
                return mCallbackMap;
            }
        } catch (Exception e) {
            Log.e(TAG, "getCall:method=" + method, e);
        }
        return null;
    }
}
