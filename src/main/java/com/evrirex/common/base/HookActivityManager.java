/*
 * On Android 9 only, swaps the activity manager instance held in the ActivityManager singleton for
 * a dynamic proxy that forwards every call to the real object. Calls to reportSizeConfigurations,
 * and calls that fail with IllegalArgumentException, are reported to the crash reporter and
 * answered with null instead of propagating. Any reflection failure is logged and leaves the
 * original instance in place.
 */
package com.evrirex.common.base;

import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 修复method=reportSizeConfigurations异常
 */
public class HookActivityManager {
    public static final String TAG = "HookActivityManager";

    public static void init() {
        try {
            int sdk = Build.VERSION.SDK_INT;
            Log.d(TAG, "init:sdk=" + sdk);
            if (sdk != Build.VERSION_CODES.P) {
                return;
            }
            // Reads the static singleton holder, then the mInstance field of its superclass, which
            // holds the live instance.
            Field defaultField = ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
            defaultField.setAccessible(true);
            Object defaultObj = defaultField.get(null);
            Field mInstanceField = defaultObj.getClass().getSuperclass().getDeclaredField("mInstance");
            mInstanceField.setAccessible(true);
            Object iActivityManager = mInstanceField.get(defaultObj);

            Class iActivityManagerClz = Class.forName("android.app.IActivityManager");
            Class[] interfaces = new Class[]{iActivityManagerClz};
            // After the field is replaced, later callers that go through the singleton get the
            // proxy; callers that already read the instance keep the original.
            Object proxyInstance = Proxy.newProxyInstance(iActivityManagerClz.getClassLoader(), interfaces, new IActivityManagerProxy(iActivityManager));
            mInstanceField.set(defaultObj, proxyInstance);
            Log.d(TAG, "init ok");
        } catch (Exception e) {
            Log.d(TAG, "" + e);
        }
    }

    private static class IActivityManagerProxy implements InvocationHandler {
        /**
         * The real object that every call is forwarded to.
         */
        private Object iActivityManager;

        public IActivityManagerProxy(Object iActivityManager) {
            this.iActivityManager = iActivityManager;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // An exception here is reported and not thrown; the call then returns null without
            // going through the general call below.
            if ("reportSizeConfigurations".equals(method.getName())) {
                try {
                    Log.w(TAG, "reportSizeConfigurations invoke execute ");
                    return method.invoke(iActivityManager, args);
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                    Log.w(TAG, "reportSizeConfigurations exception: " + e.getMessage());
                    return null;
                }
            }
            // Reflection wraps exceptions thrown by the target in InvocationTargetException. Only
            // that type is handled here, so access errors propagate unchanged.
            try {
                return method.invoke(iActivityManager, args);
            } catch (InvocationTargetException e) {
                XrsCrashReport.d(TAG, "invoke:method=" + method.getName());
                // IllegalArgumentException causes are reported and the call returns null. Any
                // other cause is rethrown unwrapped, so callers see the original exception.
                if (e.getCause() instanceof IllegalArgumentException) {
                    XrsCrashReport.postCatchedException(e);
                } else {
                    throw e.getCause();
                }
            }
            return null;
        }
    }
}
