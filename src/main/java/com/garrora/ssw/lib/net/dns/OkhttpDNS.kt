/*
 * Resolves hostnames for OkHttp through the HttpDns SDK, falling back to the system resolver
 * whenever HTTP DNS is unavailable, switched off or yields no addresses. lookup takes the provider
 * from RetrofitService and the context from HttpConfig, checks the cloud-control switch against
 * HttpDnsServiceHelper.forceOpenDns, then collects IPv6 or IPv4 results according to the current
 * network type. getInstance lazily creates one shared instance.
 */
package com.garrora.ssw.lib.net.dns

import com.alibaba.sdk.android.httpdns.NetType
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.alibaba.sdk.android.httpdns.net.HttpDnsNetworkDetector
import com.socks.library.KLog
import com.garrora.http.tool.HttpConfig
import com.garrora.ssw.lib.net.RetrofitService
import java.net.InetAddress
import okhttp3.Dns

/**
 * 会根据okhttp 的host 去 lookup
 */
class OkhttpDNS : Dns {
    private val TAG = "HTTP.DNS"

    override fun lookup(hostname: String): List<InetAddress> {

        // Any missing dependency sends the lookup straight to the system resolver.
        if (RetrofitService.getHttpCallback() == null || RetrofitService.getHttpCallback()?.getHttpDNSProvider() == null || HttpConfig.getContext() == null) {
            return Dns.SYSTEM.lookup(hostname)
        }
        val config = RetrofitService.getHttpCallback()?.getHttpDNSProvider()?.isApplyHttpByCloudControl()
        logInfo("TtSy","config:" + config + " forceOpenDns:" + HttpDnsServiceHelper.forceOpenDns)
        // Only an explicit false from cloud control disables HTTP DNS, and forceOpenDns true still
        // keeps it on; for example false with null gives system DNS, false with true gives HTTP
        // DNS.
        if ((config == false) && (HttpDnsServiceHelper.forceOpenDns != true)) {
            logInfo(TAG, "dns switch close, use local dns :" + hostname)
            return Dns.SYSTEM.lookup(hostname)
        }

        val service =
            HttpDnsServiceHelper.getHttpDnsService(
                HttpConfig.getContext(),
                RetrofitService.getHttpCallback()?.getHttpDNSProvider()
            )
        // results may be null, for instance when the service is null; then nothing is collected
        // and the empty check below falls back.
        val results = service?.getHttpDnsResultForHostAsync(hostname, RequestIpType.both)
        logInfo(TAG, "sessionId:" + service?.sessionId + " HostName:" + hostname + " result：" + results)
        val ipAddresses = ArrayList<InetAddress>()
        val netType: NetType? = HttpDnsNetworkDetector.getInstance().getNetType(HttpConfig.getContext())
        if (netType == null) {
            logInfo(TAG, "net type is null")
            return Dns.SYSTEM.lookup(hostname)

        } else {
            when (netType) {
                // On dual-stack networks only the IPv6 list is used; IPv4 results are ignored.
                NetType.v6, NetType.both ->
                {
                    logInfo(TAG, "ipv6 net type")
                    if(results != null) {
                        results.ipv6s?.let { iPv6s ->
                            for (ipv6 in iPv6s) {
                                // The entries are IP literals, so getAllByName only parses them
                                // and does no further resolution.
                                val inetAddresses = InetAddress.getAllByName(ipv6).toList()
                                ipAddresses.addAll(inetAddresses)
                            }
                        }
                    }
                }
                NetType.v4 ->
                {
                    logInfo(TAG, "ipv4 net type")
                    if(results != null) {
                        results.ips?.let { iPs ->
                            for (ip in iPs) {
                                val inetAddresses = InetAddress.getAllByName(ip).toList()
                                ipAddresses.addAll(inetAddresses)
                            }
                        }
                    }
                }
                // No addresses are added for none or any other type, so the empty check below
                // falls back to system DNS.
                NetType.none -> {
                    logInfo(TAG, "none net type")
                }
                else -> {

                }
            }
        }
        if (ipAddresses.isEmpty()) {
            logInfo(TAG, "Http DNS未返回IP,降级 -> Local DNS")
            return Dns.SYSTEM.lookup(hostname)
        }
        logInfo(TAG, "use http dns sessionId=" + service?.sessionId)
        return ipAddresses
    }

    private fun logInfo(tag: String, msg: String) {
        KLog.i(tag,msg)
    }


    companion object {
        /**
         * Volatile together with the double-checked lock in getInstance makes concurrent callers
         * share a single instance.
         */
        @Volatile
        private var instance: OkhttpDNS? = null

        @JvmStatic
        fun getInstance(): OkhttpDNS {
            if (instance != null) {
                return instance!!
            } else {
                synchronized(this) {
                    if (instance != null) {
                        return instance!!
                    }
                    instance = OkhttpDNS()
                    return instance!!
                }
            }

        }


    }
}
