/*
 * Loads a dispatcher class by its fully qualified name, creates an instance with its no-argument
 * constructor, and calls methods on it by reflection. The runDispatcher overloads call
 * dispatch(Activity, Bundle, int), and the need and support checks call a method that takes no
 * arguments and read its Boolean result. Failures are sent to XrsCrashReport and not thrown to the
 * caller. An empty name does nothing, and the checks then return false.
 */
package com.evrirex.common.route.module.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.route.module.moduleInterface.IModuleDispatcher;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.lang.reflect.Method;

public class ModulePropertyReflector {

    public static void runDispatcher(String dispatcherName, Activity activity, Bundle data, int liveType) {
        if (!TextUtils.isEmpty(dispatcherName)) {

            try {
                Class<?> dispatcherClass = Class.forName(dispatcherName);

                // A class that does not implement IModuleDispatcher fails this cast with
                // ClassCastException, which the catch below reports.
                IModuleDispatcher objectDispatcher = (IModuleDispatcher) dispatcherClass.newInstance();
                // getMethod finds only public methods, inherited ones included, so dispatch must
                // be public with exactly these parameter types.
                Method method = dispatcherClass.getMethod("dispatch", Activity.class, Bundle.class, int.class);
                method.invoke(objectDispatcher, activity, data, liveType);

            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
                // The failure and the class name are also sent as an analytics debug event tied to
                // the activity.
                UmsAgentManager.umsAgentDebug(activity, "Module", "runDispatcher exception：" + e + ",className" + dispatcherName);
            }

        }
    }

    public static void runDispatcher(String dispatcherName, Activity activity, Bundle data, int liveType, int requestCode) {
        if (!TextUtils.isEmpty(dispatcherName)) {

            try {
                Class<?> dispatcherClass = Class.forName(dispatcherName);

                IModuleDispatcher objectDispatcher = (IModuleDispatcher) dispatcherClass.newInstance();
                Method method = dispatcherClass.getMethod("dispatch", Activity.class, Bundle.class, int.class);
                // In this overload the int given to dispatch is requestCode.
                method.invoke(objectDispatcher, activity, data, requestCode);

            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
                Log.i("Module","plugin load exception:" + e);
                UmsAgentManager.umsAgentDebug(activity, "Module", "runDispatcher exception：" + e + ",className" + dispatcherName);
            }

        }
    }

    public static boolean needNetWork(String dispatcherName) {
        return runReflectClassMethod(dispatcherName, "needNetwork");
    }

    public static boolean needLogin(String dispatcherName) {
        return runReflectClassMethod(dispatcherName, "needLogin");
    }

    // 判断是否需要实名认证
    public static boolean needRealName(String dispatcherName) {
        return runReflectClassMethod(dispatcherName, "needRealName");
    }

    // 判断是否支持国外手机号实名认证
    public static boolean supportForeignRealName(String dispatcherName) {
        return runReflectClassMethod(dispatcherName, "supportForeignRealName");
    }



    private static boolean runReflectClassMethod(String dispatcherName, String methodName) {
        if (!TextUtils.isEmpty(dispatcherName)) {
            try {
                Class<?> dispatcherClass = Class.forName(dispatcherName);

                Object objectDispatcher = dispatcherClass.newInstance();
                Method method = dispatcherClass.getMethod(methodName);
                // Unboxing a null result throws NullPointerException, and a non-Boolean result
                // throws ClassCastException; both are caught, and the method then returns false.
                return (Boolean) method.invoke(objectDispatcher);

            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
        // Reached for an empty name or after any reflection failure, so an unresolved check reads
        // as false.
        return false;
    }
}
