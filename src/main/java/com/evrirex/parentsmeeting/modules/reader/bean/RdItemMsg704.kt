/*
 * Holds one entry's id, name, author, introduction and cover; read_count is text, is_collection an
 * integer.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

data class RdItemMsg704(
    var author: String,
    var id: Int,
    var introduction: String,
    var is_collection: Int,
    var name: String,
    var read_count: String,
    var cover: String
)
