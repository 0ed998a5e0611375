/*
 * Adapts the common network setup to the framework's INetworkService hooks. initUrl picks the
 * UrlConfig URLs for AppConfig.MODE and hands them to NetWorkManager; initNetWork builds the
 * OkHttp client, which reads those same UrlConfig URLs.
 */
package com.garrora.publish.common.network

import android.content.Context
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.NetWorkManager
import com.garrora.publish.framework.provider.INetworkService

class NetWorkServiceImpl : INetworkService {

    private val tag = javaClass.simpleName

    override fun initUrl() {
        UrlConfig.initUrl(AppConfig.MODE)
        NetWorkManager.getInstance().initUrl(UrlConfig.BASE_URL, UrlConfig.STUDY_URL)
    }

    override fun init(context: Context) {}

    override fun initNetWork() {
        BookLogger.i(tag, "initNetWork")
        OkHttpUtil.initOkHttp()
    }
}
