package com.garrora.publish.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.garrora.publish.framework.base.ContextManager;

/**
 * 在主线程弹出短 Toast，新的 Toast 取消上一个
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text) || ContextManager.getContext() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(() -> showNow(text));
        }
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(ContextManager.getContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
