package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName

/**
 * banner
 */
data class HeadInfoEntity(
        @SerializedName("bannerInfo")
        var bannerInfo: List<BannerInfoEntity>?,
        @SerializedName("hasCourse")
        var hasCourse: String?,
        @SerializedName("tips")
        var tips: String?,
        @SerializedName("type")
        var type: String?
)
