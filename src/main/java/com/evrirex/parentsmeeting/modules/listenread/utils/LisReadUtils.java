/*
 * Two static helpers: one reads the platform status-bar height in pixels, the other splits a
 * stored user-data string into fields on '#'.
 */
package com.evrirex.parentsmeeting.modules.listenread.utils;

import android.content.Context;

import com.evrirex.common.sharedata.ShareDataManager;

public class LisReadUtils {

    /**
     * 获取状态栏高度(Status Bar)
     * @param context
     * @return
     */
    public static int getStatusBar(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform defines no such dimen, and the guard then
        // leaves the result at 0 pixels.
        int resourceId =context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 读取用户信息
     * @param split
     * @return
     */
    public static String[] getSharedPreference(String split){
        // The argument is the preference key, not a separator: the value is always split on '#',
        // and "" is passed as the default when the key is absent.
        String [] userinfo= ShareDataManager.getInstance().getString(split, "", ShareDataManager.SHAREDATA_USER).split("#");
        return  userinfo;
    }
}
