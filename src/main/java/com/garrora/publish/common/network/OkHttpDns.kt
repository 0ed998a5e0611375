/*
 * Resolves host names for OkHttp, choosing per lookup between the system resolver and Alibaba
 * HttpDns. Construction reads the HttpDns settings from cloud config and starts the HttpDns
 * service only when the flag isSupportDNS is "1". The HttpDns path is skipped when a system proxy
 * is set. Every outcome is reported as a tracking event. The first getInstance call does all
 * setup; updateDNSCache can later reload the config and refresh the pre-resolved hosts.
 */
package com.garrora.publish.common.network

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.InitConfig
import com.alibaba.sdk.android.httpdns.NotUseHttpDnsFilter
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog
import com.garrora.publish.common.R
import com.garrora.publish.common.bean.CloudConfigNewContent
import com.garrora.publish.common.bean.HttpDnsConfigBean
import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import org.json.JSONObject

/**
 * 自定义httpdns
 */
class OkHttpDns private constructor(private val context: Context) : Dns {

    private val TAG = javaClass.simpleName
    /**
     * Stays null when cloud config disables DNS or init throws; later calls use ?. and do nothing
     * in that case.
     */
    private var httpdns: HttpDnsService? = null

    /**
     * Read by lookup on every resolution, so reloading it in updateDNSCache changes routing
     * immediately.
     */
    private var dnsConfigBean: HttpDnsConfigBean? = null

    // 开启了代理的情况下不使用HttpDns
    val filter: NotUseHttpDnsFilter = NotUseHttpDnsFilter {
        detectIfProxyExist(context, it)
    }


    companion object {
        private const val ACCOUNT_ID = "YOUR_HTTPDNS_ACCOUNT_ID"
        // 云控中HttpDns配置的模块key
        private const val DNS_MODULE_KEY = "android_http_dns_new"
        /**
         * Only the context given on the first getInstance call is kept; later context arguments
         * are ignored.
         */
        private var instance: OkHttpDns? = null

        @JvmStatic
        fun getInstance(context: Context): OkHttpDns {
            if (instance == null) {
                instance = OkHttpDns(context)
            }
            return instance!!
        }
    }

    init {
        // Runs during the first getInstance call, so the cloud config must already be loadable by
        // then or DNS stays off.
        initHttpDns()
    }

    private fun detectIfProxyExist(ctx: Context, hostname: String): Boolean {
        val proxy_host = context.getString(R.string.common_proxy_host)
        val proxy_port = context.getString(R.string.common_proxy_port)
        // The property names come from string resources; a proxy counts only if the host property
        // is set and the port parses. Port absent gives -1 and false; port "abc" throws, is caught
        // and returns false.
        val host_name = System.getProperty(proxy_host)
        val portValue = System.getProperty(proxy_port)
        val port = try {
            portValue?.toInt() ?: -1
        } catch (e: Exception) {
            BookLogger.e(TAG, "detectIfProxyExist error:${e.message}")
            return false
        }
        val result = (host_name != null && port != -1)
        BookLogger.d(TAG, "$hostname 是否开启了代理:$result")
        return result
    }

    /**
     * 从云控配置中读取DNS配置，本地缓存中没有时先从本地更新云控配置
     */
    private fun loadDnsConfigBean(): HttpDnsConfigBean? {
        BookLogger.i(CloudConfigUtil.TAG, "getBusinessDataBean")
        return try {
            // With a null map the second test is null == null, so a null map, an empty map or a
            // missing key all trigger a reload from local storage.
            if (CloudConfigUtil.moduleDataHashMap?.isEmpty() == true
                || CloudConfigUtil.moduleDataHashMap?.get(DNS_MODULE_KEY) == null
            ) {
                CloudConfigUtil.updateCloudConfigFromLocal()
            }
            val content: CloudConfigNewContent? = CloudConfigUtil.moduleDataHashMap?.get(DNS_MODULE_KEY)
            if (content?.businessData != null) {
                // businessData is serialized to JSON and parsed back to convert it into
                // HttpDnsConfigBean.
                GsonUtil.getInstance().fromJson(
                    GsonUtil.getInstance().objToJson(content.businessData),
                    HttpDnsConfigBean::class.java
                )
            } else {
                null
            }
        } catch (e: Exception) {
            BookLogger.e(CloudConfigUtil.TAG, "getBusinessDataBean error：$e")
            e.printStackTrace()
            // Any failure yields null, which initHttpDns reads as DNS disabled.
            null
        }
    }

    private fun initHttpDns() {
        BookLogger.i(TAG, "init started")
        dnsConfigBean = loadDnsConfigBean()

        BookLogger.i(TAG, "初始化时的DNS配置:$dnsConfigBean")

        // "1" 表示后台开启了DNS支持
        if ("1" != dnsConfigBean?.isSupportDNS) {
            BookLogger.i(TAG, "后台配置不需要支持DNS")
            return
        }

        BookLogger.i(TAG, "后台配置需要支持DNS")

        try {
            // SDK logging is routed to Logcat only in non-release builds.
            if (!AppConfig.isRelease()) {
                HttpDnsLog.enable(true)
                HttpDnsLog.setLogger {
                    Log.d(TAG, "resultILogger:$it")
                }
            }

            //1. 初始化
            HttpDns.init(
                ACCOUNT_ID,
                InitConfig.Builder().setEnableHttps(true).setEnableCacheIp(true)
                    .setEnableExpiredIp(true).setNotUseHttpDnsFilter(filter).build()
            )
            //2. 获取服务
            httpdns = HttpDns.getService(context, ACCOUNT_ID)
            //3.刷新DNS缓存
            if (httpdns != null){
                updateDNSCache()
            }
            BookLogger.i(TAG, "HTTP-DNS 初始化完毕 sessionId:${httpdns?.sessionId}")
        } catch (e: Exception) {
            BookLogger.e(TAG, "HTTP DNS 初始化失败 error:${e.message}")
        }
    }

    /**
     * 预加载DNS缓存
     * @param diffTime  未使用
     * @param cloudChange   云控开关是否有修改
     */
    fun updateDNSCache(diffTime: Long? = 0, cloudChange: Boolean? = false) {
        // Without cloudChange the current bean is reused; with it the reloaded bean may flip
        // isSupportDNS, but httpdns is not created here.
        if (cloudChange == true) {
            //重新读取云控配置
            dnsConfigBean = loadDnsConfigBean()
        }
        BookLogger.i(TAG, "刷新设置预加载 DNS: setPreResolveHosts:${dnsConfigBean?.hosts}")

        // Null hosts or a null service leave the preload list unchanged.
        httpdns?.setPreResolveHosts(dnsConfigBean?.hosts)
    }

    /**
     * True only when the configured host list contains the exact name; a null bean or null list
     * gives false.
     */
    private fun isCloudHost(hostName: String): Boolean = dnsConfigBean?.hosts?.contains(hostName) == true


    private fun dnsParseCountTrack(describe: String, host: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("describe", describe)
            jsonObject.put("dns_host", host)
            // Tracking errors are swallowed so they never break name resolution.
            BookTrackUtil.track("parse_dns_blank_blank", jsonObject)
            BookLogger.i(TAG, "dnsParseCountTrack:$describe--$host")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        // If DNS was off at startup and a reload turns it on, httpdns is still null, result is
        // null, the list stays empty and the system resolver is used.
        val isSupportHttpDns: Boolean = dnsConfigBean?.isSupportDNS == "1"
        val notUseHttpDns = filter.notUseHttpDns(hostname)
        BookLogger.d(TAG, "host:$hostname 是否支持域名解析:$isSupportHttpDns, 该域名是否白名单:true 开启了代理:$notUseHttpDns")
        if (!isSupportHttpDns || notUseHttpDns) {
            //host未开启阿里云域名解析 此处可以配置业务host通过业务服务器获取ip
            dnsParseCountTrack("直接使用系统DNS服务解析", hostname)
            return Dns.SYSTEM.lookup(hostname) //使用系统方法查找DNS
        }

        //非阻塞方式获取解析结果
        val result = httpdns?.getHttpDnsResultForHostSyncNonBlocking(hostname, RequestIpType.auto)
        BookLogger.d(TAG, "阿里云DNS 返回result: $result")
        val inetAddressList = ArrayList<InetAddress>()
        // IPv4 addresses come before IPv6; an UnknownHostException ends the loops but keeps
        // addresses already added.
        try {
            for (ip in result?.ips ?: emptyArray()) {
                val byIp = InetAddress.getByName(ip)
                inetAddressList.add(byIp)
            }
            for (ipv6 in result?.ipv6s ?: emptyArray()) {
                val byIPv6 = InetAddress.getByName(ipv6)
                inetAddressList.add(byIPv6)
            }
        } catch (e: UnknownHostException) {
            BookLogger.e(TAG, "getByName Exception message:${e.message}")
        }

        // An empty list falls back to the system resolver instead of failing the request.
        if (inetAddressList.isEmpty()) {
            dnsParseCountTrack("使用阿里云DNS解析但没有获取到ip，使用系统DNS服务解析", hostname)
            //未获取到ip 可以抛出异常，换业务域名请求
            return Dns.SYSTEM.lookup(hostname)
        }
        dnsParseCountTrack("使用阿里云DNS解析并ip直连", hostname)
        return inetAddressList
    }

    /**
     * 请求失败更新ip
     */
    fun updateFailIP(host: String?) {
        BookLogger.w(TAG, "host:$host 请求失败 重新获取ip")
        host?.let {
            httpdns?.getHttpDnsResultForHostAsync(host, RequestIpType.auto, null)
        }
    }

}
