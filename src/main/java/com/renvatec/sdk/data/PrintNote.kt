/*
 * Moshi generates this class's adapter; every field defaults to null, so absent keys stay null,
 * and action carries the JsonJSONObject annotation for its JSONObject value.
 */
package com.renvatec.sdk.data

import com.renvatec.sdk.nb_tools.moshi.JsonJSONObject
import com.squareup.moshi.JsonClass

import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class PrintNote(
    var title: String? = null,
    var name: String? = null,
    var tips: String? = null,
    var icon: String? = null,
    var highlighticon: String? = null,
    @JsonJSONObject
    var action: JSONObject? = null,
)
