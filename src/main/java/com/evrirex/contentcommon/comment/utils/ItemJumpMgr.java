/*
 * Unpacks a CtJumpMessage into jump type, URL and display name and hands them to
 * CtSchemeUtils.startActivity, returning its result.
 */
package com.evrirex.contentcommon.comment.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.contentcommon.comment.entity.CtJumpMessage;

public class ItemJumpMgr {


    /**
     * Sends no extras and discards the boolean result.
     */
    public static void startActivity(Activity context, View view, CtJumpMessage jumpMessage) {
        startActivity(context, view, jumpMessage, null);
    }

    /**
     * 项目跳转管理
     *
     * @param activity
     */
    public static boolean startActivity(Activity activity, View view,
                                        CtJumpMessage jumpMessage, Bundle extra) {
        // A null message or an empty URL is rejected here. The URL name is passed as the fixed
        // title, which only the web jump type uses.
        if (jumpMessage == null) {
            return false;
        }
        String url = jumpMessage.getJumpUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return CtSchemeUtils.startActivity(activity, view, jumpMessage.getJumpType(), url,
                jumpMessage.getJumpUrlName(), extra);
    }
}
