package com.garrora.publish.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.garrora.publish.framework.base.ContextManager;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    private static Context ctx(Context context) {
        return context != null ? context : ContextManager.getContext();
    }

    public static int dip2px(float dpValue) {
        return dip2px(null, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = ctx(context).getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return px2dip(null, pxValue);
    }

    public static int px2dip(int pxValue) {
        return px2dip(null, (float) pxValue);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = ctx(context).getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 应用可用区域宽度
     */
    public static int getScreenWidth(Context context) {
        return ctx(context).getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return ctx(context).getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenMin(Context context) {
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    public static int getScreenMax(Context context) {
        return Math.max(getScreenWidth(context), getScreenHeight(context));
    }

    private static Point realSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) ctx(context).getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            DisplayMetrics dm = ctx(context).getResources().getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
        } else {
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }

    /**
     * 屏幕真实宽度（含系统栏）
     */
    public static int getRealWidth(Context context) {
        return realSize(context).x;
    }

    public static int getRealHeight(Context context) {
        return realSize(context).y;
    }

    /**
     * 物理屏幕宽度：不随横竖屏变化，取真实尺寸的短边
     */
    public static int getPhyScreenWidth(Context context) {
        Point p = realSize(context);
        return Math.min(p.x, p.y);
    }

    public static int getPhyScreenHeight(Context context) {
        Point p = realSize(context);
        return Math.max(p.x, p.y);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = ctx(context).getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
