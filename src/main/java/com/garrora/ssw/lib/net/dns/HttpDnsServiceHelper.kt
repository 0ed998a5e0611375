/*
 * Configures the HttpDns SDK from the app's IDNSConfigProvider and hands out the service that
 * OkhttpDNS resolves through. init builds an InitConfig for the account id, routes SDK logging
 * into KLog and registers the pre-resolve hosts. getHttpDnsService gives a service only when both
 * account id and secret key are non-empty. forceOpenDns is shared state: ReplaceHostInterceptor
 * sets it to true and OkhttpDNS reads it.
 */
package com.garrora.ssw.lib.net.dns

import android.content.Context
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.InitConfig
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog
import com.socks.library.KLog
import com.garrora.http.tool.HttpConfig
import com.garrora.ssw.lib.net.HttpCallback
import com.garrora.ssw.lib.net.RetrofitService

object HttpDnsServiceHelper {
    private const val HTTP_DNS_SWITCH = "http_dns_switch"

    /**
     * Null means unset; only true overrides a closed cloud-control switch in OkhttpDNS.lookup.
     */
    var forceOpenDns: Boolean? = null

    @JvmStatic
    fun init(context: Context, config: HttpCallback){
        // Without a provider init does nothing, so no config, logging or pre-resolve is set up.
        val httpDNSProvider = config.getHttpDNSProvider() ?: return
        //设置https请求
        InitConfig.Builder().setEnableHttps(true)
            .setEnableExpiredIp(true) //允许过期IP
            .setEnableCacheIp(true)
            .setTimeoutMillis(5 * 1000)
            .setPreResolveAfterNetworkChanged(true)
            .buildFor(httpDNSProvider.getHttpDnsAccountId)

        HttpDnsLog.enable(httpDNSProvider.isApplyHttpDnsLog)
        HttpDnsLog.setLogger { s: String? ->
            KLog.i("HttpDnsSDK", s)
        }

        getHttpDnsService(context, httpDNSProvider)?.apply {
            val hostArray = httpDNSProvider.getHttpDnsPreResolveHosts
            setPreResolveHosts(hostArray)
        }
    }

    @JvmStatic
    fun getHttpDnsService(context: Context, config: IDNSConfigProvider?): HttpDnsService? {
        // Both credentials must be non-empty; otherwise null, which callers treat as no HTTP DNS.
        if (config != null && config.getHttpDnsAccountId.isNotEmpty() && config.getHttpDnsSecretKey.isNotEmpty()
        ) {
            return HttpDns.getService(
                context,
                config.getHttpDnsAccountId,
                config.getHttpDnsSecretKey
            )
        }
        return null
    }

    @JvmStatic
    fun clearHttpDns() {
        RetrofitService.getHttpCallback()?.let { config ->
            HttpConfig.getContext()?.let { context ->
                getHttpDnsService(context, config.getHttpDNSProvider())
            }
        }
    }
}
