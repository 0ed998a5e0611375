/*
 * OkHttp interceptor that adds a uuid and session id through RequestTransform, but only for URL
 * paths that SecurityInfoManager.isCheckApi accepts. If no uuid is stored but a session id is, it
 * blocks in VerifyTask.waitTask and then reads VerifyTask.uuid. The request always proceeds; it is
 * left unmodified when no uuid is obtained.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.garrora.ssw.lib.net.security

import com.socks.library.KLog

import okhttp3.Interceptor
import okhttp3.Response

/**
 * description:前置请求处理
 */
class SecurityRequestIntercept : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val api = request.url().url().path

        if (SecurityInfoManager.isCheckApi(api)) {
            val uuidPair = SecurityInfoManager.getUUID()
            var uuid = uuidPair.first
            if (uuid.isNullOrBlank() && !uuidPair.second.isNullOrBlank()) {
                KLog.d("SecurityRequestIntercept", "开启等待滑块验证")
                // The uuid is captured before waiting, so only a value that changes during the
                // wait is used; an unchanged value counts as no result.
                val previousUuid = VerifyTask.uuid
                VerifyTask.waitTask("uuidEmpty", api, uuidPair.second)
                KLog.d("SecurityRequestIntercept", "滑块验证结束")
                uuid = VerifyTask.uuid.takeIf { it != previousUuid }
            }
            if (!uuid.isNullOrEmpty()) {
                request = RequestTransform.newRequest(
                    old = request,
                    uuid = uuid,
                    sessionId = uuidPair.second
                )
            } else {
                KLog.w("SecurityRequestIntercept", "滑块验证 maybe cancel")
            }
        }

        return chain.proceed(request)
    }
}
