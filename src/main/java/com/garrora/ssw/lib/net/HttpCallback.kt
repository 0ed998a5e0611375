package com.garrora.ssw.lib.net

import com.garrora.ssw.lib.net.dns.IDNSConfigProvider

/**
 * 网络层向宿主取用户信息、token、日志、解密与 HttpDns 配置的回调
 */
interface HttpCallback {
    fun getUserId(): String
    fun getToken(): String
    fun reLoginWhen401()
    fun getDeviceId(): String
    fun logInfo(eventName: String?, params: Map<String, Any>?)
    fun getGradeId(): String
    fun getTalToken(): String
    fun parse(data: String?): String
    fun getHttpDNSProvider(): IDNSConfigProvider?
    fun getSignKey(): String
    fun isWhiteList(): Boolean
}
