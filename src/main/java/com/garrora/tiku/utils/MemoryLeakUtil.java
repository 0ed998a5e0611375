package com.garrora.tiku.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 页面销毁时断开输入法对其中 View 的引用，避免页面泄漏
 */
public class MemoryLeakUtil {

    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    private MemoryLeakUtil() {
    }

    public static void fixInputMethodMemoryLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable ignore) {
                // The field is not there on this Android version.
            }
        }
    }
}
