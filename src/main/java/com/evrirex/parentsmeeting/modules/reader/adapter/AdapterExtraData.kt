package com.evrirex.parentsmeeting.modules.reader.adapter

import com.evrirex.common.widget.member.entity.MemberBannerEntity

/**
 * describe：适配器 extra data
 */
data class AdapterExtraData(
    // 会员信息
    var memberInfo: MemberBannerEntity?
) {
}
