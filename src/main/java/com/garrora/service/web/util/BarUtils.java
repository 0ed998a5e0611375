/*
 * Static status-bar helpers. One returns a status-bar height that is forced to zero on the device
 * matched by isViVO1813. The others check whether a window is already set up for a transparent
 * status bar, choosing the check by API level.
 */
package com.garrora.service.web.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.socks.library.KLog;
import com.garrora.tiku.utils.RomUtil;

public class BarUtils {
    /**
     * 获取适配基础基类高度：(由于vivo 1813机型获取高度不准故手动屏蔽)
     */
    public static int compatStatusBarHeight(Context mContext) {
        // Returns 0 on the matched model; otherwise it returns ImmersionBar's measured status bar
        // height.
        return isViVO1813() ? 0 : ImmersionBar.getStatusBarHeight(mContext);
    }

    /**
     * 是否是viv 1813
     */
    public static boolean isViVO1813() {
        boolean isViVo = RomUtil.isVivo();
        String model = Build.MODEL;
        KLog.d("TtSy", "isViVO1813 isViVo:" + isViVo + " model:" + model);
        // Both the ROM check and an exact model-string match are required; an empty model returns
        // false. Every call logs the values it tested.
        return isViVo && !TextUtils.isEmpty(model) && model.equals("V1813T");
    }

    /**
     * Activity是否支持设置状态栏透明
     *
     * @param activity activity
     * @return {@code true}: 支持<br>{@code false}: 不支持
     */
    public static boolean isTransparent(final Activity activity) {
        return isTransparent(activity.getWindow());
    }

    /**
     * Window是否支持设置状态栏透明
     *
     * @param window window
     * @return {@code true}: 支持<br>{@code false}: 不支持
     */
    public static boolean isTransparent(final Window window) {
        // On API 21+ the check reads decor-view UI flags, and on 19–20 it reads the window's
        // translucent flag. Lower levels always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return isTransparentStatusBarAbove21(window);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return isTransparentStatusBarAbove19(window);
        }
        return false;
    }

    /**
     * 5.0 以上判断是否支持状态栏透明
     *
     * @param window window
     * @return {@code true}: 支持<br>{@code false}: 不支持
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isTransparentStatusBarAbove21(final Window window) {
        // This clears FLAG_TRANSLUCENT_STATUS as a side effect, so calling the check changes the
        // window; the result then depends only on the layout-fullscreen UI flag.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The mask test is true only when the SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN bit is set in the
        // decor view's visibility.
        return flag == (systemUiVisibility & flag);
    }

    /**
     * 4.4 判断是否支持状态栏透明
     *
     * @param window window
     * @return {@code true}: 支持<br>{@code false}: 不支持
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isTransparentStatusBarAbove19(final Window window) {
        // Same mask test, applied to the window attribute flags for FLAG_TRANSLUCENT_STATUS.
        return WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                == (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
