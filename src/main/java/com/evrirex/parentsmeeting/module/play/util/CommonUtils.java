package com.evrirex.parentsmeeting.module.play.util;

import android.content.Context;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;

public class CommonUtils {

    /**
     * True unless the screen is in landscape.
     */
    public static boolean checkConfiguration(Context context) {
        return XesScreenUtils.checkConfiguration(context);
    }
}
