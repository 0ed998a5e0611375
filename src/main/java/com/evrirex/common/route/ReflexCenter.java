/*
 * Looks up classes, static methods and public static fields by name through reflection, so callers
 * can reach code they do not reference at compile time. Every method catches any Exception and
 * reports it through CrashReport.postCatchedException. It then returns a fallback instead of
 * throwing: null, 0, or an empty Intent for one overload.
 */
package com.evrirex.common.route;

import android.content.Intent;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflexCenter {


    /**
     * 无参数反射调用
     *
     * @param className
     * @param methodName
     * @return
     */
    public static Object invokeMethod(String className, String methodName) {
        try {
            Class zxing = Class.forName(className);
            Method method = zxing.getMethod(methodName);
            // invoke(null) works only for static methods; an instance method fails with
            // NullPointerException, which is caught and reported like any other failure.
            return method.invoke(null);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 有参数反射调用
     *
     * @param className
     * @param methodName
     * @param parameterTypes
     * @param values
     * @return
     */
    public static Object invokeMethodWithParams(String className, String methodName, Class[] parameterTypes, Object[] values) {
        try {
            Class zxing = Class.forName(className);
            Method method = zxing.getMethod(methodName, parameterTypes);
            // values must match parameterTypes in count and order, or invoke throws and null is
            // returned.
            return method.invoke(null, values);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 有参数反射调用
     *
     * @param className
     * @param methodName
     * @param parameterTypes
     * @param values
     * @param returnType
     * @return
     */
    public static Object invokeMethodWithParams(String className, String methodName, Class[] parameterTypes, Object[] values, Class returnType) {
        try {
            Class zxing = Class.forName(className);
            Method method = zxing.getMethod(methodName, parameterTypes);
            return method.invoke(null, values);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        // returnType is checked only after a failure. Asking for Intent.class then yields an empty
        // Intent instead of null, so the caller need not null-check.
        if (returnType == Intent.class){
            return new Intent();
        }
        return null;
    }


    /**
     * 获取静态字段
     *
     * @param className
     * @param fieldName
     * @return
     */
    public static int getStaticIntField(String className, String fieldName) {
        try {
            Class clazz = Class.forName(className);
            Field field = clazz.getField(fieldName);
            // getInt ignores its argument for a static field. A failure returns 0, which looks the
            // same as a field whose value is 0.
            return field.getInt(clazz);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return 0;
    }


    /**
     * 获取静态字段
     *
     * @param className
     * @param fieldName
     * @return
     */
    public static String getStaticStringField(String className, String fieldName) {
        try {
            Class clazz = Class.forName(className);
            Field field = clazz.getField(fieldName);
            // A field holding null makes toString throw, which is caught, so null comes back both
            // for a missing field and for a null value.
            return field.get(clazz).toString();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
