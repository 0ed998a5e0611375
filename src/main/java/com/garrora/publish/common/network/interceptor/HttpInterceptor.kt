/*
 * Upgrades outgoing plain-http requests to https, except for hosts in hostWhiteList, which go out
 * unchanged.
 */
package com.garrora.publish.common.network.interceptor

import com.garrora.publish.framework.logger.BookLogger
import okhttp3.Interceptor
import okhttp3.Response
import java.net.URL

/**
 * 更改内部https接口
 */
class HttpInterceptor : Interceptor {

    private val hostWhiteList = listOf("ai-service.example")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            var url = request.url.toString()
            if (url.isNotEmpty() && url.startsWith("http://")) {
                val parsedUrl = URL(url)
                if (hostWhiteList.contains(parsedUrl.host)) {
                    BookLogger.i("HttpInterceptor"," http req in white list: ${url}")
                    return chain.proceed(request)
                } else {
                    BookLogger.i("HttpInterceptor","Interceptor http req: ${url}")
                    // Only the scheme prefix is replaced; host, path and query stay as they were.
                    val httpsUrl = url.replaceFirst("http://","https://")
                    val newRequest = request.newBuilder().url(httpsUrl).build()
                    return  chain.proceed(newRequest)
                }
            }
        } catch (e: Exception) {
            // Failures from URL parsing or from proceed are printed and then rethrown, so callers
            // still receive the original exception.
            e.printStackTrace()
            throw e
        }
        // Reached for https URLs, so the original request goes out unchanged.
        return  chain.proceed(request)
    }
}
