package com.evrirex.parentsmeeting.modules.reader.bean

/**
 * 阅读馆首页模板703
 *
 **/
data class RdHomeTemp703(
        var itemMsg: RdItemMsg703,
        override val jumpMsg: JumpMsg,
        override val `public`: Any,
        override val clickId: String,
        override val showId: String,
        override val click: Any,
        override val show: Any
) : RdHomeTempBase {

}
