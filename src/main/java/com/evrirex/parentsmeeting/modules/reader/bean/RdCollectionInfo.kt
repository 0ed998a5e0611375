/*
 * Mutable collection summary with name, themes, cover and author; read_count is stored as a
 * string, not a number.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

data class  RdCollectionInfo(
        var name: String,
        var theme: List<String>,
        var read_count: String,
        var cover: String ,
        var author: String
)
