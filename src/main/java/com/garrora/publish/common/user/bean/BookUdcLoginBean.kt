/*
 * Holds a login check's code and notice; toString prints both fields.
 */
package com.garrora.publish.common.user.bean

/**
 * describe: 登录信息校验
 */
class BookUdcLoginBean {
    var code: String? = null
    var notice: String? = null
    override fun toString(): String {
        return "BookUdcLoginBean(code=$code, notice=$notice)"
    }
}
