/*
 * Wraps a single image URL string for one award entry.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.resp

data class RdAwardItem(
    var img_url: String
)
