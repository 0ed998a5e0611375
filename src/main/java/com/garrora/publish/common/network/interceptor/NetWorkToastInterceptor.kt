/*
 * Passes each request on and then inspects the finished response: a failed status reports the host
 * to OkHttpDns, a 408 shows a timeout toast, and a 404 is logged. The response is returned
 * unchanged whatever happens in these checks.
 */
package com.garrora.publish.common.network.interceptor

import android.content.Context
import com.garrora.publish.common.network.OkHttpDns
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.ToastUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetWorkToastInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response = chain.proceed(request)
        try {
            if (response == null) {

                return response
            }

            // Any unsuccessful status reports the host to OkHttpDns.
            if (!response.isSuccessful) {
                val application: Context = ContextManager.getContext()
                //update error ip
                OkHttpDns.getInstance(application)?.updateFailIP(
                    request.url.host
                )
            }

            val code = response.code
            if (code == 408) {
                BookLogger.e(
                    "NetWorkManager",
                    "${response.code} : ${request.url}"
                )
                // The toast is posted to the main-thread handler because the interceptor runs on
                // whichever thread executes the call.
                ThreadUtils.getMainHandler().post(Runnable { ToastUtils.show("请求超时，请检查网络状态或者更换网络连接方式") })
            } else if (code == 404) {
                BookLogger.e(
                    "NetWorkManager",
                    "${response.code} : ${request.url}"
                )
            }
        } catch (e: Exception) {
            // Errors raised while reporting are printed and swallowed so they never replace the
            // response. Errors from proceed happen before the try block and still propagate.
            e.printStackTrace()
        }
        return response
    }
}
