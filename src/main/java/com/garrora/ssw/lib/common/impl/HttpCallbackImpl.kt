/*
 * Supplies the network layer with session data from CommonUtils, event logging through TLog,
 * response decryption and a shared DNS provider. Most methods pass straight to CommonUtils; only
 * parse and the DNS provider hold logic of their own.
 */
package com.garrora.ssw.lib.common.impl

import com.garrora.app.AppBuildConfig
import com.garrora.log.TLog
import com.garrora.ssw.lib.common.CommonUtils
import com.garrora.ssw.lib.net.HttpCallback
import com.garrora.ssw.lib.net.OkHttpDNSProviderImpl
import com.garrora.ssw.lib.net.dns.IDNSConfigProvider
import com.garrora.ssw.lib.utils.Utils

class HttpCallbackImpl : HttpCallback {


    override fun getUserId(): String {
        return CommonUtils.getUserId()
    }

    override fun getToken(): String {
        return CommonUtils.getToken()
    }

    override fun reLoginWhen401() {
        CommonUtils.tokenInvalid()
    }

    override fun getDeviceId(): String {
        return CommonUtils.getDeviceId()
    }

    /**
     * Events without a name are dropped, and null params are logged as an empty map.
     */
    override fun logInfo(eventName: String?, params: Map<String, Any>?) {
        if (eventName == null) {
            return
        }
        TLog.getInstance().logInfo(eventName, params ?: emptyMap<String, Any>())
    }

    /**
     * The string template turns whatever CommonUtils.getGradeId returns into a String.
     */
    override fun getGradeId(): String {
        return "${CommonUtils.getGradeId()}"
    }

    /**
     * Returns the same token as getToken.
     */
    override fun getTalToken(): String {
        return CommonUtils.getToken()
    }

    /**
     * Null data gives an empty string. Otherwise data is decrypted with the current nonce from
     * CommonUtils, and a null decryption result also becomes an empty string.
     */
    override fun parse(data: String?): String {
        if (data == null) {
            return ""
        }
        val isDebug = AppBuildConfig.isDebug

        val jsonResult = Utils.decryptNew(CommonUtils.getNonce(), data)
        return jsonResult ?: ""
    }

    override fun getHttpDNSProvider(): IDNSConfigProvider? {
        return getOkHttpDNSConfigProvider()
    }

    override fun getSignKey(): String {
        return "YOUR_SIGN_KEY"
    }

    override fun isWhiteList(): Boolean {
        return true
    }

    companion object {
        /**
         * Created lazily on the first request and then shared by every HttpCallbackImpl instance.
         */
        private var okHttpDNSProviderImpl: IDNSConfigProvider? = null

        /**
         * Checks for null before the lock and again inside it, so callers that pass the first
         * check together still end up with a single instance.
         */
        fun getOkHttpDNSConfigProvider(): IDNSConfigProvider? {
            if (null == okHttpDNSProviderImpl) {
                synchronized(this) {
                    if (null == okHttpDNSProviderImpl) {
                        okHttpDNSProviderImpl = OkHttpDNSProviderImpl()
                    }
                }
            }
            return okHttpDNSProviderImpl
        }
    }
}
