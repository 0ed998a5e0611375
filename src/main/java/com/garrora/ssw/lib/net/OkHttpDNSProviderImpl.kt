package com.garrora.ssw.lib.net

import com.garrora.ssw.lib.net.dns.IDNSConfigProvider

/**
 * 默认的 HttpDns 配置：全部使用 IDNSConfigProvider 的默认值
 */
class OkHttpDNSProviderImpl : IDNSConfigProvider
