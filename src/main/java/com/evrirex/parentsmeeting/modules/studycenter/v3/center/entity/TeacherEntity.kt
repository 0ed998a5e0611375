/*
 * Describes a teacher item with text, image and detail links, read by Gson.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName

data class TeacherEntity(
        @SerializedName("content")
        var content: String?,
        @SerializedName("detailUrl")
        var detailUrl: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("imgUrl")
        var imgUrl: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("type")
        var type: String?
) {

}
