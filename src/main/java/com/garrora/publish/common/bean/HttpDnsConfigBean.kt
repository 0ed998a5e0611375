package com.garrora.publish.common.bean

/**
 * 云控下发的 HttpDns 配置：isSupportDNS 为 "1" 时开启，hosts 为走 HttpDns 预解析的域名
 */
data class HttpDnsConfigBean(
    var isSupportDNS: String? = null,
    var hosts: ArrayList<String>? = null
)
