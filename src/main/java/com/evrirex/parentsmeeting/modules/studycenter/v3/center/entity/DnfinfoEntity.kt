/*
 * Gson annotations map the snake_case keys adslot_id, area, grade and user_type onto nullable
 * camelCase properties.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName

data class DnfinfoEntity(
    @SerializedName("adslot_id")
    var adslotId: String?,
    @SerializedName("area")
    var area: String?,
    @SerializedName("grade")
    var grade: String?,
    @SerializedName("user_type")
    var userType: String?
)
