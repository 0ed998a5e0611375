package com.garrora.tiku.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 全局 Toast：init 时记下 Application，之后可在任何线程调用（在主线程显示）
 */
public class ToastUtils {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showShort(CharSequence text) {
        show(text, Gravity.NO_GRAVITY);
    }

    public static void showCenterShort(CharSequence text) {
        show(text, Gravity.CENTER);
    }

    /**
     * 居中显示的提示
     */
    public static void showCustomToast(CharSequence text) {
        show(text, Gravity.CENTER);
    }

    private static void show(final CharSequence text, final int gravity) {
        if (sContext == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(sContext, text, Toast.LENGTH_SHORT);
                if (gravity != Gravity.NO_GRAVITY) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sHandler.post(task);
        }
    }
}
