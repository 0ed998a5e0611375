/*
 * Gson-mapped filter tab with its option list; each nullable field reads the same-named JSON key.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName

data class FilterTabEntity(
    @SerializedName("list")
    var list: List<FilterTabItemBean>?,
    @SerializedName("tab")
    var tab: String?,
    @SerializedName("tabKey")
    var tabKey: String?,
    @SerializedName("tabName")
    var tabName: String?
)
