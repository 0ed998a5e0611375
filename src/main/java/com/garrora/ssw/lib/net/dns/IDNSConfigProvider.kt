/*
 * Supplies HttpDns credentials, pre-resolve hosts and switches with default implementations, so a
 * provider overrides only what differs; defaults are an empty host list, logging on and both
 * switches on.
 */
package com.garrora.ssw.lib.net.dns

interface IDNSConfigProvider {
    val getHttpDnsAccountId: String
        get() = "YOUR_HTTPDNS_ACCOUNT_ID"

    val getHttpDnsSecretKey: String
        get() = "YOUR_HTTPDNS_SECRET_KEY"

    val getHttpDnsPreResolveHosts: ArrayList<String>
        get() = arrayListOf()

    /**
     * 是否要开启HttpDns日志
     */
    val isApplyHttpDnsLog: Boolean
        get() = true

    /**
     * 是否开启httpDns总控制开关
     */
    fun isApplyHttpDns(): Boolean{
        return true
    }

    /**
     * 是否开启httpDns云控开关
     */
    fun isApplyHttpByCloudControl(): Boolean{
        return true
    }

}
