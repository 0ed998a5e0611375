/*
 * Static helpers. loadLibrary loads a native library through the caller's class loader by
 * reflectively calling a non-public Runtime method, choosing its name and argument order by SDK
 * level. The other two methods format or truncate timestamps with one shared yyyy-MM-dd formatter
 * in the default time zone.
 */
package com.evrirex.xslog;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns true only when the reflective call returns normally. A load failure arrives wrapped
     * in InvocationTargetException and, like the other two caught reflection exceptions, prints a
     * stack trace and yields false; any other exception propagates.
     */
    public static boolean loadLibrary(String lib, Class<?> callerClass) {
        boolean log = false;
        try {
            ClassLoader classLoader = callerClass.getClassLoader();
            Class clazz = Runtime.getRuntime().getClass();
            Method method;
            // Above API 24 the target is loadLibrary0(ClassLoader, String); at 24 or below it is
            // loadLibrary(String, ClassLoader), so the argument order flips.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                method = clazz.getDeclaredMethod("loadLibrary0", ClassLoader.class, String.class);
                method.setAccessible(true);
                method.invoke(Runtime.getRuntime(), classLoader, lib);
            } else {
                method = clazz.getDeclaredMethod("loadLibrary", String.class, ClassLoader.class);
                method.setAccessible(true);
                method.invoke(Runtime.getRuntime(), lib, classLoader);
            }
            log = true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return log;
    }

    /**
     * Returns midnight of the current day, not the current instant: the time is formatted to a
     * date-only string and parsed back, which drops hours and minutes. It returns 0 if parsing
     * fails.
     */
    public static long getCurrentTime() {
        long now = System.currentTimeMillis();

        long todayStartTime = 0;
        try {
            String dateStr = sDateFormat.format(new Date(now));
            todayStartTime = sDateFormat.parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return todayStartTime;
    }


    public static String getDateStr(long date) {

        String dateStr = sDateFormat.format(new Date(date));

        return dateStr;
    }

}
