/*
 * Gson model for one VIP guide page: image, link, button and description texts, plus two integer
 * codes that the predicates turn into booleans.
 */
package com.garrora.publish.course.activity.camera.intel.bean

import com.google.gson.annotations.SerializedName

class IntelligenceMemberConfigureGuidePage {
    /**(VIP指南页) 特权类型。0-不具有拍搜拍练特权身份 1-有题拍拍搜（会员身份）      */
    @SerializedName("equit_type")
    var equitType = 0
    /** （VIP指南页） 图片 */
    @SerializedName("img")
    var imgUrl: String? = null

    /** （VIP指南页） 点击事件跳转链接URL */
    @SerializedName("url")
    var jumpUrl: String? = null

    /** （VIP指南页） 底部按钮文案 */
    @SerializedName("btn_txt")
    var btnTxt: String? = null

    /** （VIP指南页） 描述 */
    @SerializedName("desc_txt")
    var descTxt: String? = null

    /**
     * 指南页播放器信息
     * 1-第三方h5  2-scorm
     */
    @SerializedName("player_type")
    var playerType = 0

    /**（VIP指南页）判断是否是vip有特权 */
    fun checkRoleOpen(): Boolean {
        // Only equit_type 1 counts as privileged; 0 or any other value returns false.
        return 1 == equitType
    }

    /**（VIP指南页）是否是第三方跳转h5播放器 */
    fun isThirdH5Player(): Boolean {
        // playerType 2 (scorm) and the default 0 both return false.
        return 1 == playerType
    }
}
