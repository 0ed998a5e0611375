package com.garrora.ssw.lib.net

import android.app.Application
import com.garrora.http.RetrofitHelp
import com.garrora.http.tool.HttpConfig
import com.garrora.ssw.lib.net.dns.OkhttpDNS
import com.garrora.ssw.lib.net.dns.ReplaceHostInterceptor
import com.garrora.ssw.lib.net.intercepter.MoreBaseUrlInterceptor
import com.garrora.ssw.lib.net.intercepter.ResInterceptor
import com.garrora.ssw.lib.net.security.SecurityRequestIntercept
import com.garrora.ssw.lib.net.security.VerifyTask

/**
 * ssw 网络入口：初始化 RetrofitHelp（多域名、风控、换域名、解密拦截器与 HttpDns），
 * 并把宿主回调（token、设备 id、日志、解密）提供给网络层
 */
object RetrofitService {

    private var httpCallback: HttpCallback? = null

    @JvmStatic
    fun init(
        context: Application,
        config: RetrofitHelp.Config,
        urlMap: Map<String, String>?,
        callback: HttpCallback
    ) {
        httpCallback = callback
        HttpConfig.setContext(context)
        HostUtils.setHostMap(urlMap)
        config.addInterceptor(MoreBaseUrlInterceptor())
            .addInterceptor(SecurityRequestIntercept())
            .addInterceptor(ReplaceHostInterceptor())
            .addInterceptor(ResInterceptor(config.isDebug))
            .setHttpDNS(OkhttpDNS.getInstance())
        RetrofitHelp.getInstance().init(config) { callback.isWhiteList() }
    }

    @JvmStatic
    fun getHttpCallback(): HttpCallback? = httpCallback

    @JvmStatic
    fun getToken(): String = httpCallback?.getToken() ?: ""

    @JvmStatic
    fun getTalToken(): String = httpCallback?.getTalToken() ?: ""

    @JvmStatic
    fun getDeviceId(): String = httpCallback?.getDeviceId() ?: ""

    @JvmStatic
    fun getSignKey(): String = httpCallback?.getSignKey() ?: ""

    @JvmStatic
    fun logInfo(eventName: String?, params: Map<String, Any>?) {
        httpCallback?.logInfo(eventName, params)
    }

    /**
     * 由宿主回调处理加密的 data；没有回调时返回 ""
     */
    @JvmStatic
    fun parse(data: String?): String = httpCallback?.parse(data) ?: ""

    /**
     * 需要滑块验证时打开验证页，参数为 session id
     */
    @JvmStatic
    fun setVerifyListener(listener: (String) -> Unit) {
        VerifyTask.setVerifyTask { params -> listener(params ?: "") }
    }

    /**
     * 验证页返回结果：记下 uuid（失败时清空），并唤醒等待验证的请求
     */
    @JvmStatic
    fun updateVerifyTask(isPass: Boolean, uuid: String?, sessionId: String?) {
        VerifyTask.recordVerifyInfo(isPass, uuid)
        VerifyTask.notifyTask()
    }
}
