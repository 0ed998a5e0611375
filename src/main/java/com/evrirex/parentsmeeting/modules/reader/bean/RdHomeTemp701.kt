/*
 * Home template entry carrying an RdItemMsg701 plus the jump, click, show and public fields
 * required by RdHomeTempBase.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

data class RdHomeTemp701(
        var itemMsg: RdItemMsg701,
        override val jumpMsg: JumpMsg,
        override val `public`: Any,
        override val clickId: String,
        override val showId: String,
        override val click: Any,
        override val show: Any
) : RdHomeTempBase
