package com.evrirex.parentsmeeting.modules.livebusiness.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.evrirex.parentsmeeting.modules.livebusiness.floatwindow.bean.FloatingWindowBean;

/**
 * Holds the one floating window: createWindow adds the bean's layout as a window (over an activity,
 * or over other apps when the overlay permission is granted), remove takes it away.
 */
public class FloatingWindowManager {
    private static final FloatingWindowManager INSTANCE = new FloatingWindowManager();

    private WindowManager windowManager;
    private View floatingView;
    private FloatingWindowBean bean;

    public static FloatingWindowManager getInstance() {
        return INSTANCE;
    }

    /** Shows the bean's layout; replaces a window already shown. Returns whether it was added. */
    public boolean createWindow(Context context, FloatingWindowBean bean) {
        if (context == null || bean == null || bean.layoutId == 0 || !FloatingWindow.isShowFloatingWindow) {
            return false;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        int type;
        if (context instanceof Activity) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(context)) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return false;
        }
        remove();
        View view = LayoutInflater.from(context).inflate(bean.layoutId, null);
        if (bean.callBack != null) {
            bean.callBack.onLayout(view);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = bean.gravity;
        params.y = bean.offsetY;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(view, params);
        floatingView = view;
        this.bean = bean;
        if (bean.floatingCallBack != null) {
            bean.floatingCallBack.onShow();
        }
        return true;
    }

    public void remove() {
        if (floatingView == null) {
            return;
        }
        try {
            windowManager.removeViewImmediate(floatingView);
        } catch (IllegalArgumentException e) {
            // the window was already gone with its activity
        }
        FloatingWindowBean shown = bean;
        floatingView = null;
        windowManager = null;
        bean = null;
        if (shown.floatingCallBack != null) {
            shown.floatingCallBack.onDismiss();
        }
    }
}
