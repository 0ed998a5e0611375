package com.evrirex.parentsmeeting.modules.livebusiness.plugin.achievement;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 插件里用的连对标识：在直播的 {@link com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.AchieveLabelUtil}
 * 上加取图的方法。
 */
public class AchieveLabelUtil extends com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.AchieveLabelUtil {

    /**
     * 连对数对应的 ps 标识图；不到 2 连没有标识，返回 null。
     */
    public static Drawable getPsRightLabelDrawable(Context context, int rightLabel) {
        int resId = getPsRightLabel(rightLabel);
        if (resId == 0 || context == null) {
            return null;
        }
        return ContextCompat.getDrawable(context, resId);
    }
}
