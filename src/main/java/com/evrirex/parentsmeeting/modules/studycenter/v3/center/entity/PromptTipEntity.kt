/*
 * Describes a prompt tip read from JSON by Gson. It holds display text and style, status codes, a
 * plan id, a Cocos flag and an Action to run.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action

data class PromptTipEntity(
        @SerializedName("colorType")
        var colorType: String?,
        @SerializedName("iconUrl")
        var iconUrl: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("tipType")
        var tipType: String?,
        @SerializedName("tips")
        var tips: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("buttonText")
        var buttonText: String?,
        @SerializedName("rStatus")
        var rStatus: String?,
        @SerializedName("pType")
        var pType: String?,
        @SerializedName("action")
        var action: Action?,
        @SerializedName("planId")
        var planId: String?,
        @SerializedName("isCocos")
        var isCocos: Boolean?,
        @SerializedName("logType")
        var logType: String?,
) {
}
