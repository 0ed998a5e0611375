/*
 * Carries a phone number plus a protocol's URL and name, all nullable.
 */
package com.garrora.publish.common.user.bean

/**
 * describe: 一键登录状态回调
 */
class OnClickLoginStatusBean {
    var phoneNumber: String? = null
    var protocolUrl: String? = null
    var protocolName: String? = null
}
