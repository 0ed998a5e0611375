/*
 * Checks a card's jump message and passes its type, URL and title to CtSchemeUtils, which does the
 * actual navigation. The three-argument form sends no extra arguments and ignores the result.
 */
package com.evrirex.parentsmeeting.modules.creative.common.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.parentsmeeting.modules.creative.common.entity.CtJumpMessage;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtSchemeUtils;

/**
 * 卡片跳转管理类
 *
 */
public class ItemJumpMgr {


    /**
     * 页面跳转，不需要跳转回调
     *
     * @param activity
     * @param jumpMessage
     */
    public static void startActivity(Activity activity, View clickView, CtJumpMessage jumpMessage) {
        // The boolean result is discarded, so these callers cannot tell whether navigation
        // happened.
        startActivity(activity, clickView, jumpMessage, null);
    }

    /**
     * A null message or an empty jump URL returns false before any navigation is tried. Otherwise
     * the result is whatever CtSchemeUtils.startActivity returns.
     */
    public static boolean startActivity(Activity activity, View clickView, CtJumpMessage jumpMessage, Bundle arguments) {
        if (jumpMessage == null) {
            return false;
        }
        if (TextUtils.isEmpty(jumpMessage.getJumpUrl())) {
            return false;
        }
        return CtSchemeUtils.startActivity(activity, clickView, jumpMessage.getJumpType(), jumpMessage.getJumpUrl(), jumpMessage.getJumpUrlName(), arguments);
    }


}
