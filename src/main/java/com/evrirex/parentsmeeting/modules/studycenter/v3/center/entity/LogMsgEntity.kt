/*
 * Holds click and show identifiers with their business info, read from JSON by Gson.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName

/**
 * Business info is typed Any?, so Gson fills it with any JSON shape: maps, lists, strings or
 * Double numbers.
 */
data class LogMsgEntity(
        @SerializedName("clickBusinessInfo")
        var clickBusinessInfo: Any?,
        @SerializedName("clickId")
        var clickId: String?,
        @SerializedName("showBusinessInfo")
        var showBusinessInfo: Any?,
        @SerializedName("showId")
        var showId: String?
) {
}
