/*
 * Watches responses to configuration, login and security-checked API paths and counts consecutive
 * failures that happen while the device is online. After four such failures in a row it logs the
 * status code through RetrofitService and sets HttpDnsServiceHelper.forceOpenDns, making OkhttpDNS
 * use HTTP DNS even when cloud control is off. All other requests pass through untouched.
 */
package com.garrora.ssw.lib.net.dns

import android.net.Uri
import com.socks.library.KLog
import com.garrora.http.tool.HttpConfig
import com.garrora.ssw.lib.net.RetrofitService
import com.garrora.ssw.lib.net.security.SecurityInfoManager
import com.garrora.tiku.utils.NetworkUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 错误次数统计和上报
 */
class ReplaceHostInterceptor : Interceptor {
    /**
     * Guarded by synchronized(this); a success, or a failure while offline or without context,
     * resets it to 0, so fail, fail, success leaves 0.
     */
    private var errorCount = 0

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        if (checkPath(request)) {
            val response = chain.proceed(request)
            val context = HttpConfig.getContext()
            val count = synchronized(this) {
                if (!response.isSuccessful && context != null && NetworkUtils.isConnected(
                        context
                    )
                ) {
                    errorCount++
                } else {
                    errorCount = 0
                }
                errorCount
            }
            // Fires at the fourth consecutive failure; once forceOpenDns is true, later failures
            // neither log nor set it again.
            if (count >= 4 && HttpDnsServiceHelper.forceOpenDns != true) {
                val map = mutableMapOf<String, Any>()
                map["errorCode"] = response.code
                RetrofitService.logInfo("forceOpenDns", map)
                HttpDnsServiceHelper.forceOpenDns = true
            }
            return response
        }
        return chain.proceed(request)
    }

    private fun checkPath(request: Request): Boolean {
        val path = request.url.toUrl().path
        // Substring matches, so any path containing one of these segments, or one
        // SecurityInfoManager.isCheckApi accepts, is counted.
        return (path?.contains("/api/base/config") == true) || (path?.contains(
            "/api/base/oupsts"
        ) == true) || (path?.contains(
            "/ucenter/code-login"
        ) == true) || (SecurityInfoManager.isCheckApi(path))
    }

    private fun replaceHost(requestUrl: HttpUrl, newUrl: String): HttpUrl?{
        return try {
            requestUrl.newBuilder()
                .host(Uri.parse(newUrl).host)
                .build()
        }catch (e: Throwable){
            e.printStackTrace()
            KLog.e("TtSy","url parse fail:$e")
            null //fail continue
        }
    }

}
