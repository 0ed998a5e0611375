/*
 * Immutable wrapper around one jump URL string, carried by HeaderMsg's jumpMsg field.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

data class JumpMsg(
    val jumpUrl : String
)
