/*
 * Top-level member configuration response grouping the guide rules and guide pages; a list stays
 * null when its key is absent from the JSON.
 */
package com.garrora.publish.course.activity.camera.intel.bean

import com.google.gson.annotations.SerializedName

/**
 * 拍搜拍练会员配置实体
 */
class IntelligenceMemberConfigureMessageBean {

    @SerializedName("guide_rule")
    var guideRule: List<IntelligenceMemberConfigureGuideRule>? = null

    @SerializedName("guide_page")
    var guidePage: List<IntelligenceMemberConfigureGuidePage>? = null

}
