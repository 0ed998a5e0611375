/*
 * Runs module dispatchers and reads their flags by class name through reflection. Each call loads
 * the class, creates an instance with its no-argument constructor and invokes a public method
 * found by name. That method is dispatch(Activity, Bundle, int) to launch, or a no-argument
 * boolean method for the need-network, need-login, real-name and foreign real-name checks. Any
 * reflection or dispatcher failure is sent to the crash reporter, and dispatch failures also go to
 * a debug analytics log, so callers never see the exception.
 */
package com.evrirex.lib.xesrouter.route.module.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.common.route.module.moduleInterface.IModuleDispatcher;

import java.lang.reflect.Method;

public class ModulePropertyReflector {

    /**
     * 反射调用dispatcher类
     *
     * @param dispacherClassName
     * @param srcActivity
     * @param bundle
     * @param requestCode
     */
    public static void runDispatcher(String dispacherClassName, Activity srcActivity, Bundle bundle, int requestCode) {
        if (!TextUtils.isEmpty(dispacherClassName)) {
            try {
                Class<?> cls = Class.forName(dispacherClassName);
                // The class must implement IModuleDispatcher and have a public no-argument
                // constructor. Otherwise the cast or the instantiation throws into the catch.
                IModuleDispatcher dispatcher = (IModuleDispatcher) cls.newInstance();
                // Exceptions thrown inside dispatch arrive wrapped in InvocationTargetException
                // and are caught below with the rest.
                Method method = cls.getMethod("dispatch", Activity.class, Bundle.class, int.class);
                method.invoke(dispatcher, srcActivity, bundle, requestCode);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                UmsAgentManager.umsAgentDebug(srcActivity, "ModuleHandler", "runDispatcher exception：" + e + ",className" + dispacherClassName);
            }
        }
    }

    /**
     * Follows the same load, instantiate and invoke path as the four-argument version, and also
     * writes a log line on failure.
     */
    public static void runDispatcher(String dispacherClassName, Activity srcActivity, Bundle bundle, int requestCode, int intentStartFlag) {
        if (!TextUtils.isEmpty(dispacherClassName)) {
            try {
                Class<?> cls = Class.forName(dispacherClassName);
                IModuleDispatcher dispatcher = (IModuleDispatcher) cls.newInstance();
                Method method = cls.getMethod("dispatch", Activity.class, Bundle.class, int.class);
                method.invoke(dispatcher, srcActivity, bundle, requestCode);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                Log.i("ModuleHandler", "plugin load exception:" + e);
                UmsAgentManager.umsAgentDebug(srcActivity, "ModuleHandler", "runDispatcher exception：" + e + ",className" + dispacherClassName);
            }
        }
    }

    public static boolean needNetWork(String dispacherClassName) {
        return runReflectClassMethod(dispacherClassName, "needNetwork");
    }

    public static boolean needLogin(String dispacherClassName) {
        return runReflectClassMethod(dispacherClassName, "needLogin");
    }

    /**
     * 跳转前是否需要进行国内实名认证
     */
    public static boolean needRealName(String dispacherClassName) {
        return runReflectClassMethod(dispacherClassName, "needRealName");
    }

    /**
     * 是否支持用户同时进入海外实名认证页
     */
    public static boolean supportForeignRealName(String dispacherClassName) {
        return runReflectClassMethod(dispacherClassName, "supportForeignRealName");
    }

    private static boolean runReflectClassMethod(String dispacherClassName, String reflectMethodName) {
        // An empty class name counts as no requirement and returns false.
        if (TextUtils.isEmpty(dispacherClassName)) {
            return false;
        }
        try {
            Class<?> cls = Class.forName(dispacherClassName);
            Method method = cls.getMethod(reflectMethodName);
            Object object = cls.newInstance();
            // Unboxing needs the method to return a non-null boolean. A missing method, a wrong
            // return type, a null result or a thrown exception all end in false.
            return (boolean) method.invoke(object);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

        return false;
    }


}
