/*
 * Immutable header data: a title, subtitle, click id and a nested JumpMsg holding the jump target.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

data class HeaderMsg(
    val title:String,
    val subTitle:String,
    val jumpMsg: JumpMsg,
    val clickId: String
)
