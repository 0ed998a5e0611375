/*
 * Holds per-user settings whose JSON keys differ from the field names, kept as strings and read
 * through boolean helpers that each test one exact value. A null field makes every helper return
 * false.
 */
package com.garrora.publish.common.bean;

import com.google.gson.annotations.SerializedName;

public class UserSettingsBean {

    @SerializedName("is_intellect_recommend")
    public String isIntellectRecommend;

    @SerializedName("user_guide_20230523")
    public String user_guide;
    @SerializedName("interest_tag_20221210")
    public String interest_tag;//拾题组件功能的判定

    @SerializedName("search_recommend_20221210")
    public String search_recommend;//热词推荐的判定

    @SerializedName("new_user_gift_20230825")
    public String showGuidePage;//点题引导页的判定

    @SerializedName("user_tail_number")
    public String userTailNumber;

    @SerializedName("user_grade_20230911")
    public String userGrade;


    @Override
    public String toString() {
        return "UserSettingsBean{" +
                "isIntellectRecommend='" + isIntellectRecommend + '\'' +
                ", user_guide='" + user_guide + '\'' +
                ", interest_tag='" + interest_tag + '\'' +
                ", search_recommend='" + search_recommend + '\'' +
                ", showGuidePage='" + showGuidePage + '\'' +
                '}';
    }

    public boolean isIntellectRecommendOpen() {
        return "1".equals(isIntellectRecommend);
    }

    public boolean isUserGuide() {
        return "1".equals(user_guide);
    }

    /**
     * Unlike the other flags, this one checks for "2" rather than "1".
     */
    @Deprecated
    public boolean isInterestTag() {
        return "2".equals(interest_tag);
    }

    /**
     * showGuidePage is tested for "1" here and for "3" in noLeads, so a value such as "2" makes
     * both return false.
     */
    public boolean needShowGuidePage() {
        return "1".equals(showGuidePage);
    }

    public boolean noLeads() {
        return "3".equals(showGuidePage);
    }

    /**
     * True only when userGrade is exactly "0"; a missing grade (null) returns false.
     */
    public boolean isNoGrade() {
        return "0".equals(userGrade);
    }

    public boolean isSearchRecommend() {
        return "1".equals(search_recommend);
    }
}
