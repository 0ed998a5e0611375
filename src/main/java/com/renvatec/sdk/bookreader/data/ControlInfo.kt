package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One control area of a book page (control_info): its edges on the page, its id, the object it
 * points to and its type, and free key/value details.
 */
@JsonClass(generateAdapter = true)
data class ControlInfo(
    @Json(name = "control_left") val controlLeft: Float = 0f,
    @Json(name = "control_right") val controlRight: Float = 0f,
    @Json(name = "control_top") val controlTop: Float = 0f,
    @Json(name = "control_bottom") val controlBottom: Float = 0f,
    @Json(name = "control_id") val controlId: Int = 0,
    @Json(name = "rel_object_id") val relObjectId: String? = null,
    @Json(name = "rel_object_type") val relObjectType: String? = null,
    @Json(name = "control_type") val controlType: String? = null,
    @Json(name = "control_detail") val controlDetail: Map<String, String>? = null,
) : BaseElementInfo(controlId, controlLeft, controlTop, controlRight, controlBottom) {
    /** The detail value under key, or null when the control has no such detail. */
    fun getDetail(key: String): String? = controlDetail?.get(key)
}
