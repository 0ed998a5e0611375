/*
 * Same shape as RdHomeTemp701, but its item message is an RdItemMsg702; the other fields implement
 * RdHomeTempBase.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

data class RdHomeTemp702(
        var itemMsg: RdItemMsg702,
        override val jumpMsg: JumpMsg,
        override val `public`: Any,
        override val clickId: String,
        override val showId: String,
        override val click: Any,
        override val show: Any
) : RdHomeTempBase
