/*
 * Static helpers for live-course layout: one turns a ratio string into a boolean, the other picks
 * the video area's right margin from the live info.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;

public class BusinessLiveUtil {
    public static boolean isCourseSize4_3(String berBrGroundRate) {
        if (TextUtils.isEmpty(berBrGroundRate)) {
            return false;
        }
        // Only the exact string "1" gives true; null, empty or any other value gives false.
        if (berBrGroundRate.equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * Half-body big-live rooms get no right margin, and every other room uses the shared video
     * point's margin.
     */
    public static int getRightMargin(LiveGetInfo getInfo){
        return getInfo.isBigliveHalfBodyLive() ? 0 : LiveVideoPoint.getInstance().getRightMargin();
    }
}
