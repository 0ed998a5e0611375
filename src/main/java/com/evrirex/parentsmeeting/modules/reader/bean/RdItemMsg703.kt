/*
 * Holds cover image strings, history and my-book counts, and two scheme strings.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

data class RdItemMsg703(
    var cover_images: List<String>,
    var history_num: Int,
    var my_book_num: Int,
    var shelf_scheme: String,
    var history_scheme: String
)
