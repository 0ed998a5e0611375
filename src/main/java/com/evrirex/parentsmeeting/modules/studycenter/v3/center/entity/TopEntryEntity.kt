package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity

/**
 * Gson fills these from JSON; any absent key stays null.
 */
data class TopEntryEntity(
    @SerializedName("action")
    var action: Action?,
    @SerializedName("iconUrl")
    var iconUrl: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("functions")
    var functions: List<OpFunctionEntity>?
)
