package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

/**
 *
 * 微信提醒Bean
 * @param isOpenWeixin true 已经开通微信提醒
 *                    false 没有开通微信提醒
 * @param weiXinTips 旁边提示
 */
data class WeiXinTipsBean(
    var isOpenWeixin: Boolean,
    var weiXinTips: String
)
