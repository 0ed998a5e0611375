package com.evrirex.lib.frameutils.screen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏与导航栏：高度、颜色、透明、沉浸和状态栏文字深浅
 */
public class XesBarUtils {
    /** 状态栏默认半透明度 */
    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    public static boolean supportStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getNavigationHeight(context);
    }

    private static int getSystemDimen(Context context, String name) {
        int resId = context.getResources().getIdentifier(name, "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 导航栏是否正在显示
     */
    public static boolean isNavigationBarExist(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return insets.getInsets(WindowInsets.Type.navigationBars()).bottom > 0
                    || insets.getInsets(WindowInsets.Type.navigationBars()).right > 0;
        }
        return insets.getSystemWindowInsetBottom() > 0;
    }

    /**
     * 状态栏是否显示（窗口不是全屏）
     */
    public static boolean isStatusBarExists(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    /**
     * 状态栏文字为深色（true）或浅色（false）
     */
    public static void setLightStatusBar(Activity activity, boolean darkText) {
        View decor = activity.getWindow().getDecorView();
        int vis = decor.getSystemUiVisibility();
        if (darkText) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(vis);
    }

    public static void setLightStatusBar(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void setStateBarTextColor(Activity activity, boolean darkText) {
        setLightStatusBar(activity, darkText);
    }

    public static void setStatusBarLight(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void clearStatusBarLight(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /**
     * 状态栏深色文字；MIUI 先用其自带接口
     */
    public static void StatusBarLightMode(Activity activity) {
        MIUISetStatusBarLightMode(activity.getWindow(), true);
        setLightStatusBar(activity, true);
    }

    public static void statusBarLightMode(Activity activity) {
        StatusBarLightMode(activity);
    }

    /**
     * MIUI 的状态栏深色文字接口；不是 MIUI 时返回 false
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, DEFAULT_STATUS_BAR_ALPHA);
    }

    /**
     * 状态栏颜色，alpha 为叠加黑色的程度（0 为原色）
     */
    public static void setColor(Activity activity, int color, int alpha) {
        setStatusBarColor(activity, calculateStatusColor(color, alpha));
    }

    public static void setColorNoTranslucent(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    public static void setColorDiff(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /**
     * 内容延伸到状态栏下，状态栏全透明
     */
    public static void setTransparent(Activity activity) {
        layoutUnderStatusBar(activity, Color.TRANSPARENT);
    }

    public static void transparencyBar(Activity activity) {
        setTransparent(activity);
    }

    public static void setFullStatusBar(Activity activity) {
        setTransparent(activity);
    }

    /**
     * 内容延伸到状态栏下，状态栏为 alpha 的半透明黑
     */
    public static void setTranslucent(Activity activity, int alpha) {
        layoutUnderStatusBar(activity, Color.argb(alpha, 0, 0, 0));
    }

    /**
     * 透明状态栏；needOffsetView 下移一个状态栏高度，避开状态栏
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        setTranslucent(activity, alpha);
        if (needOffsetView != null) {
            Object tag = needOffsetView.getTag(needOffsetView.getId());
            // The view is moved only once, even if this is called again.
            if (tag == null || !(Boolean) tag) {
                ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    mlp.topMargin += getStatusBarHeight(activity);
                    needOffsetView.setLayoutParams(mlp);
                }
                needOffsetView.setTag(needOffsetView.getId(), true);
            }
        }
    }

    /**
     * full 为 true 时隐藏状态栏，false 时显示
     */
    public static void setFullNoStatusBar(Activity activity, boolean full) {
        if (full) {
            hideStatusBar(activity);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private static void layoutUnderStatusBar(Activity activity, int statusBarColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(statusBarColor);
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
