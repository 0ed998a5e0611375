package com.evrirex.parentsmeeting.modules.reader.bean

import com.evrirex.common.widget.member.entity.MemberBannerEntity

/**
 * 阅读馆首页模板706
 *
 **/
data class RdHomeTemp706(
        var itemMsg: MemberBannerEntity,
        override val jumpMsg: JumpMsg,
        override val `public`: Any,
        override val clickId: String,
        override val showId: String,
        override val click: Any,
        override val show: Any
) : RdHomeTempBase {

}
