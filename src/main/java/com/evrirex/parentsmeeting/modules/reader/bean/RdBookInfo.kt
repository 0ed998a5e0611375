/*
 * Mutable book record for listing and reading state; getStatusText maps read_status to a label,
 * while read_count and read_progress are kept as strings rather than numbers.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

data class RdBookInfo(
        var book_id: Int,
        var name: String,
        var author: String,
        var theme: List<String>,
        var introduction: String,
        var is_collection: Int,
        var cover: String,
        var read_count: String,
        var read_progress: String,
        var scheme: String,
        var read_status: Int
)
