/*
 * Gson model of the user's photo-search membership state. Raw integer flags from the server are
 * exposed through boolean properties, each comparing against 1, or against 1 and 2 for rights.
 * Every field starts at 0, so a response missing a key reads as not a member or not enabled.
 */
package com.garrora.publish.course.activity.camera.intel.bean

import com.google.gson.annotations.SerializedName

class IntelligenceUserRoleBean {
    /** 使用状态  0-没有拍搜拍练特权身份（非会员）1-有题拍拍搜（会员身份） */
    @SerializedName("use_staus")
    var userStatus = 0
    /** 剩余天数，如果不在体验期间，就是实际剩余天数。如果在体验期，是体验剩余天数 */
    @SerializedName("remain_days")
    var remainDays = 0
    /** 用户具体权益0-空，不具有拍搜拍练特权身份（非会员） 1-正常拍搜拍练特权身份 2-拍搜拍练体验身份（体验会员） */
    @SerializedName("user_equit_type")
    var userEquitType = 0
    /**
     * The is_* flags below count as on only when they equal 1; a missing key leaves 0 and reads as
     * off.
     */
    @SerializedName("is_photo_search")
    var isPhotoSearch = 0
    @SerializedName("is_photo_textbook")
    var isPhotoTextBook = 0
    @SerializedName("is_experience")
    var isExperience = 0
    @SerializedName("is_auto_renew")
    var isAutoRenew = 0
    /**（分层屏蔽）判断是拍搜拍练会员 */
    fun checkRoleOpen(): Boolean {
        // userStatus is mapped from the key spelled use_staus, so renaming that key stops the
        // value from loading; this check reads userStatus, not userEquitType, so a trial user with
        // userEquitType 2 gets true from isHasRights and isRightsExperience but false here unless
        // userStatus is also 1.
        return 1 == userStatus
    }
    /**（分层屏蔽）判断拍搜是否vip有特权 */
    val isPhotoSearchOpen: Boolean
        get() = 1 == isPhotoSearch

    /**（分层屏蔽）判断拍练是否vip有特权 */
    val isPhotoTextBookOpen: Boolean
        get() = 1 == isPhotoTextBook

    /**（分层屏蔽）判断是否是会员体验权限 */
    val isExperienceOpen: Boolean
        get() = 1 == isExperience

    /**（拍学主页）判断是否vip有特权 */
    val isHasRights: Boolean
        get() = 1 == userEquitType || 2 == userEquitType

    /**（拍学主页）判断是否是体验权限 */
    val isRightsExperience: Boolean
        get() = 2 == userEquitType

    /**（分层屏蔽）判断是否是自动续费权限 */
    val isAutoNewOpen: Boolean
        get() = 1 == isAutoRenew
}
