/*
 * Mutable banner record with image size, image and link strings, and an optional log message that
 * defaults to null.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

data class RdBanner(
    var height: Int,
    var id: String,
    var img_url: String,
    var scheme: String,
    var url: String,
    var width: Int,
    var log_msg:RdLogMsg? = null
)
