/*
 * Maps a consecutive-correct-answer count to a drawable resource id or to a tip message. All three
 * methods use the same chained thresholds: 2 through 8 each get their own entry, 9 gets the king
 * entry, and 10 or more share the top entry.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class AchieveLabelUtil {

    /**
     * 连对标识
     */
    public static int getRightLabel(final int rightLabel) {
        // For counts of 0, 1 or any negative value no branch matches, so the result is 0, which
        // Android never assigns as a resource id. For example, 12 gives the top drawable and 1
        // gives 0.
        return rightLabel == 2 ? R.drawable.icon_live_business_contiright_2 : rightLabel == 3 ? R.drawable.icon_live_business_contiright_3 : rightLabel == 4 ? R.drawable.icon_live_business_contiright_4 : rightLabel == 5 ? R.drawable.icon_live_business_contiright_5 : rightLabel == 6 ? R.drawable.icon_live_business_contiright_6 : rightLabel == 7 ? R.drawable.icon_live_business_contiright_7 : rightLabel == 8 ? R.drawable.icon_live_business_contiright_8 : rightLabel == 9 ? R.drawable.icon_live_business_contiright_king : rightLabel >= 10 ? R.drawable.icon_live_business_contiright_top : 0;
    }

    /**
     * Uses the same thresholds as getRightLabel but picks the ps_ variant of each drawable, so 9
     * gives the ps king icon and 0 gives 0.
     */
    public static int getPsRightLabel(final int rightLabel) {
        return rightLabel == 2 ? R.drawable.icon_live_business_ps_contiright_2 : rightLabel == 3 ? R.drawable.icon_live_business_ps_contiright_3 : rightLabel == 4 ? R.drawable.icon_live_business_ps_contiright_4 : rightLabel == 5 ? R.drawable.icon_live_business_ps_contiright_5 : rightLabel == 6 ? R.drawable.icon_live_business_ps_contiright_6 : rightLabel == 7 ? R.drawable.icon_live_business_ps_contiright_7 : rightLabel == 8 ? R.drawable.icon_live_business_ps_contiright_8 : rightLabel == 9 ? R.drawable.icon_live_business_ps_contiright_king : rightLabel >= 10 ? R.drawable.icon_live_business_ps_contiright_top : 0;
    }

    /**
     * 连对标识描述
     */
    public static String getRightLabelMsg(int rightLabel) {
        // Returns null rather than an empty string below 2, so callers must check for it;
        // AchievementBll guards with TextUtils.isEmpty before sending. Every count of 10 or more
        // gets the same text.
        return rightLabel == 2 ? "你已经连续做对2道题，获得\"2连\"称号~" : rightLabel == 3 ? "你已经连续做对3道题，获得\"3连\"称号~" : rightLabel == 4 ? "你已经连续做对4道题，获得\"4连\"称号~" : rightLabel == 5 ? "你已经连续做对5道题，获得\"5连\"称号~" : rightLabel == 6 ? "你已经连续做对6道题，获得\"6连\"称号~" : rightLabel == 7 ? "你已经连续做对7道题，获得\"7连\"称号~" : rightLabel == 8 ? "你已经连续做对8道题，获得\"8连\"称号~" : rightLabel == 9 ? "你已经连续做对9道题，获得\"王者\"称号~" : rightLabel >= 10 ? "你已经连续做对超过10道题了，获得\"冲顶\"称号~" : null;
    }
}
