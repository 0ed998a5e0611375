package com.evrirex.parentsmeeting.modules.englishbook.utils;

import android.app.Activity;

import com.evrirex.lib.frameutils.screen.XesBarUtils;

/**
 * Status bar of the picture book pages: the shared bar utilities.
 */
public class StatusBarUtil {

    /** Lays the page under a transparent status bar. */
    public static void transparencyBar(Activity activity) {
        XesBarUtils.transparencyBar(activity);
    }

    /** Dark status bar icons for a light page. */
    public static void statusBarLightMode(Activity activity) {
        XesBarUtils.statusBarLightMode(activity);
    }
}
