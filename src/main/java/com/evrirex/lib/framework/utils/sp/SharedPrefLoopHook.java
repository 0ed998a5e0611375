/*
 * Below Android 8.0, replaces the Callback of the ActivityThread's main handler mH with a
 * SharedPrefExtCallback via reflection. Handler.dispatchMessage gives a set Callback the first
 * look at each message.
 */
package com.evrirex.lib.framework.utils.sp;

import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SharedPrefLoopHook {
    public static void init(boolean enable) {
        // The log flag is stored on every version, even where the hook is skipped.
        SharedPrefExtConstant.LOG_ENABLE = enable;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                // 获取ActivityThread的实例对象
                Class<?> aClass = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = aClass.getDeclaredMethod("currentActivityThread");
                Object activityThread = currentActivityThread.invoke(null);

                Field mhField = aClass.getDeclaredField("mH");
                mhField.setAccessible(true);
                Handler mh = (Handler) mhField.get(activityThread);

                Field callbackField = Handler.class.getDeclaredField("mCallback");
                callbackField.setAccessible(true);
                // Overwrites any callback already set on mH.
                callbackField.set(mh, new SharedPrefExtCallback());
                if (SharedPrefExtConstant.LOG_ENABLE) {
                    Log.d("SpExt", "hook success");
                }
            } catch (Throwable th) {
                Log.e("SpExt", "SharedPrefLoopHook", th);
            }
        }

    }
}
