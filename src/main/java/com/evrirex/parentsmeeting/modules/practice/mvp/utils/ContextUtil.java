/*
 * Fetches the application Context reflectively from BaseApplication.getContext and caches it in a
 * static field.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class ContextUtil {
    private static Context context;

    public static Context getContext() {
        try {
            Class<?> clz = Class.forName("com.evrirex.common.base.BaseApplication");
            Method method = clz.getDeclaredMethod("getContext");

            context = (Context) method.invoke(clz);
        } catch (Exception e) {
            // Failures are only printed; the method then returns the last cached Context, which is
            // null if no call has succeeded yet.
            e.printStackTrace();
        }
        return context;
    }
}
