package com.renvatec.pepsdk.service.impl

import android.content.Context
import com.renvatec.sdk.data.AuthResult
import com.renvatec.sdk.data.OpenBookParam

/**
 * Client of the textbook publisher's authorisation service. That service is not in this build, so
 * every book is refused as when the service cannot be reached (the same answer as
 * PdpSDKManager.openBook): no book is authorised and none counts as bought.
 */
internal object AuthRJImpl {
    private const val AUTH_FAIL = "书籍授权服务不可用"

    fun auth(context: Context, param: OpenBookParam): AuthResult {
        val msg = "$AUTH_FAIL:${param.bookId}"
        return AuthResult(param.bookId, isSuccess = false, msg = msg, throwable = IllegalStateException(msg))
    }
}
