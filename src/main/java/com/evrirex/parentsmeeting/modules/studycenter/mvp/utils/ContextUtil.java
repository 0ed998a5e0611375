package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 学习中心取应用 Context：通过反射调用 BaseApplication.getContext，失败时返回上一次取到的 Context（从未取到则为 null）
 */
public class ContextUtil {
    private static Context context;

    public static Context getContext() {
        try {
            Class<?> clz = Class.forName("com.evrirex.common.base.BaseApplication");
            Method method = clz.getDeclaredMethod("getContext");
            context = (Context) method.invoke(clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }
}
