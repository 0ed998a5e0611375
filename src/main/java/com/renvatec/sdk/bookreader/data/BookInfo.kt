package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The book's own information in the reading package (bookinfo): its name and its defaults
 * (the page to open on, the guide track and video).
 */
@JsonClass(generateAdapter = true)
data class BookInfo(
    @Json(name = "book_name") val bookName: String? = null,
    val default: Default? = null,
)
