/*
 * Moshi-parsed url, filesize and description; the no-arg constructor yields null, 0 and null.
 */
package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Resource(
    val url: String? = null,
    val filesize: Long = 0,
    val description: String? = null
) {
    constructor(): this(null, 0, null)
}
