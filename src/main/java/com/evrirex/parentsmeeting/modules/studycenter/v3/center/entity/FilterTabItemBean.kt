/*
 * One filter option from JSON, with nullable id and name read from keys of the same names.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName

data class FilterTabItemBean(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?
)
