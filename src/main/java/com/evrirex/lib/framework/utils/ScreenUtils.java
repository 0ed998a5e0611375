package com.evrirex.lib.framework.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.evrirex.lib.framework.are.ContextManager;

/**
 * 屏幕尺寸与密度
 */
public class ScreenUtils {

    private static DisplayMetrics getDisplayMetrics() {
        return ContextManager.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity() {
        return getDisplayMetrics().density;
    }

    /**
     * 整块屏幕的像素宽高（含系统栏）
     */
    public static Point getScreenMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
