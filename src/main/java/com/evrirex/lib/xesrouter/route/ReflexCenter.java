/*
 * Static reflection helpers that call public static methods and read public static fields of
 * classes named by string. A failure of any kind is reported to Bugly through
 * CrashReport.postCatchedException and never rethrown. The caller gets a fallback instead: null,
 * 0, or an empty Intent when asked for.
 */
package com.evrirex.lib.xesrouter.route;

import android.content.Intent;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflexCenter {
    public static Object invokeMethod(String className, String invokeMethod) {
        Object invokeObject = null;
        try {
            Class<?> cls = Class.forName(className);
            // getMethod finds only public methods, including inherited ones. invoke(null) requires
            // a static method; an instance method makes invoke throw, and that lands in the catch.
            Method method = cls.getMethod(invokeMethod);
            invokeObject = method.invoke(null);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return invokeObject;
    }

    public static Object invokeMethodWithParams(String className, String invokeMethod, Class[] clazz, Object[] param) {
        Object invokeObject = null;
        try {
            Class<?> cls = Class.forName(className);
            Method method = cls.getMethod(invokeMethod, clazz);
            // The `clazz` array picks the overload, so its length and types must match `param`
            // one-to-one.
            invokeObject = method.invoke(null, param);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return invokeObject;
    }

    public static Object invokeMethodWithParams(String className, String invokeMethod, Class[] clazz, Object[] param, Class returnType) {
        Object invokeObject = null;
        try {
            Class<?> cls = Class.forName(className);
            Method method = cls.getMethod(invokeMethod, clazz);
            invokeObject = method.invoke(null, param);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            // Only when the caller passes Intent.class does a failure return an empty Intent
            // instead of null; other return types still give null.
            if (returnType == Intent.class)
                return new Intent();
        }
        return invokeObject;
    }

    public static int getStaticIntField(String className, String field) {
        try {
            Class<?> cls = Class.forName(className);
            Field textField = cls.getField(field);
            // For a static field the object argument is ignored. A failure returns 0, the same as
            // a field that really holds 0.
            return textField.getInt(cls);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return 0;
    }

    public static String getStaticStringField(String className, String field) {
        try {
            Class<?> cls = Class.forName(className);
            Field textField = cls.getField(field);
            // A field holding null throws on toString; the catch turns that into a null return,
            // like any other failure.
            return textField.get(cls).toString();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
