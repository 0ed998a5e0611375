/*
 * Configures the shared OkHttp setup and then builds the client through NetWorkManager. Timeouts
 * and request limit are set first, then the common header interceptor and the custom DNS. Mock and
 * body logging interceptors are added only in non-release builds, then the HTTP, tracking and
 * toast interceptors. Interceptors are added in the order called, so the toast interceptor comes
 * last.
 */
package com.garrora.publish.common.network

import com.garrora.publish.common.network.config.CommonHeaderInterceptor
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.network.interceptor.HttpInterceptor
import com.garrora.publish.common.network.interceptor.HttpLoggingInterceptor
import com.garrora.publish.common.network.interceptor.MockInterceptor
import com.garrora.publish.common.network.interceptor.NetWorkToastInterceptor
import com.garrora.publish.common.network.interceptor.TrackInterceptor
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.NetWorkManager
import com.garrora.publish.framework.network.config.okhttp.OkConfig

object OkHttpUtil {

    private val tag = javaClass.simpleName

    fun initOkHttp() {
        val okConfig = OkConfig.getOkConfig()
        // Getting the OkHttpDns instance here runs its first-time HttpDns setup if nothing has
        // created it yet.
        okConfig.setConnecttimeout(15).setWritetimeout(15).setReadtimeout(15).setMaxrequests(6)
            .addInterceptor(CommonHeaderInterceptor())
            .setDns(OkHttpDns.getInstance(ContextManager.getContext()))

        if (!AppConfig.isRelease()) {
            okConfig.addInterceptor(MockInterceptor())
            val loggingInterceptor = HttpLoggingInterceptor { message ->
                BookLogger.d("NetWorkManager", "HttpLoggingInterceptor $message")
            }
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            okConfig.addInterceptor(loggingInterceptor)
        }

        okConfig.addInterceptor(HttpInterceptor()).addInterceptor(TrackInterceptor())
            //将网络请求toast的拦截器放到 addInterceptor() 最后
            .addInterceptor(NetWorkToastInterceptor())

        // Runs after all configuration so the client is built with the full interceptor list and
        // both UrlConfig URLs.
        NetWorkManager.getInstance()
            .initOkHttpClient(ContextManager.getApplication(), UrlConfig.BASE_URL, UrlConfig.STUDY_URL)
    }

}
