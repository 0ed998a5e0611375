package com.evrirex.lib.frameutils.os;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.evrirex.lib.framework.are.ContextManager;

import java.lang.reflect.Field;

/**
 * 释放常见的页面泄漏
 */
public class XesLeakMemoryUtil {

    private static final String[] IMM_VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    /**
     * InputMethodManager 会一直持有最后获得焦点的 View；其所属页面已销毁时把引用清掉
     */
    public static void freeLeakActivities() {
        Context context = ContextManager.getContext();
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : IMM_VIEW_FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View) {
                    Activity activity = findActivity(((View) value).getContext());
                    if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                        field.set(imm, null);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 页面销毁时释放窗口背景，断开背景 Drawable 对页面的回调引用
     */
    public static void freeWindowBg(Window window) {
        if (window == null) {
            return;
        }
        View decor = window.peekDecorView();
        if (decor != null && decor.getBackground() != null) {
            decor.getBackground().setCallback(null);
        }
        window.setBackgroundDrawable(null);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
