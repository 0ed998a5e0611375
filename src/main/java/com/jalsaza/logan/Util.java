/*
 * Offers static helpers for loading a native library through a chosen class's loader and for
 * turning times into day-level values, using one shared yyyy-MM-dd formatter in the default time
 * zone.
 */
package com.jalsaza.logan;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static boolean loadLibrary(String libName, Class clazz) {
        boolean result = false;
        try {
            ClassLoader classLoader = clazz.getClassLoader();
            Method loadLibraryMethod = null;
            Runtime runtime = Runtime.getRuntime();
            Class<?> runtimeClass = runtime.getClass();
            // Above API 24, Runtime's declared loadLibrary0 takes the loader first; earlier
            // releases use loadLibrary with the name first, so both branches reach the load by
            // reflection.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                loadLibraryMethod = runtimeClass.getDeclaredMethod("loadLibrary0", ClassLoader.class, String.class);
                loadLibraryMethod.setAccessible(true);
                loadLibraryMethod.invoke(Runtime.getRuntime(), classLoader, libName);
            } else {
                loadLibraryMethod = runtimeClass.getDeclaredMethod("loadLibrary", String.class, ClassLoader.class);
                loadLibraryMethod.setAccessible(true);
                loadLibraryMethod.invoke(Runtime.getRuntime(), libName, classLoader);
            }
            // Reached only if invoke returned; an error thrown while loading arrives wrapped in
            // InvocationTargetException, is printed, and leaves the result false.
            result = true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long getCurrentTime() {
        long currentTime = System.currentTimeMillis();
        long result = 0L;
        try {
            String currentTimeStr = sDateFormat.format(new Date(currentTime));
            // Formatting to a date string and parsing it back drops the time of day, so 14:30
            // local yields that day's 00:00, 52,200,000 ms earlier; a parse failure returns 0.
            result = sDateFormat.parse(currentTimeStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getDateStr(long time) {
        return sDateFormat.format(new Date(time));
    }

}
