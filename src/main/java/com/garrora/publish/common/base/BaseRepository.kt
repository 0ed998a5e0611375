/*
 * Wraps suspend network calls so callers get a KapiResponse back instead of an exception, except
 * for coroutine cancellation. executeHttp runs the request block and sends code 0 to
 * getHttpSuccessResponse, which turns null or empty-list data into an empty response. Any other
 * code, and any thrown error, becomes an ApiException. onError logs it and handleHttpError maps it
 * to an ApiFailedResponse. handleHttpError is open, so subclasses can change that mapping, and it
 * has side effects for two business codes: a forced logout or a toast.
 */
package com.garrora.publish.common.base

import com.garrora.publish.common.bean.ApiEmptyResponse
import com.garrora.publish.common.bean.ApiFailedResponse
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.user.bean.UserLogoutConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.exception.ApiException
import com.garrora.publish.framework.utils.ProcessUtils
import com.garrora.publish.framework.utils.ToastUtils
import kotlin.coroutines.cancellation.CancellationException

open class BaseRepository {

    /**
     * 异步网络请求
     */
    suspend fun <T> executeHttp(
        block: suspend () -> KapiResponse<T>
    ): KapiResponse<T> {
        // Any throwable from block other than cancellation becomes a failed response. A null response or a null code falls
        // through to the empty response with code -1.
        runCatching { block() }.onSuccess { response ->
            val code = response?.code
            if (response != null && code != null) {
                // The returns here and in onFailure leave executeHttp itself, because runCatching,
                // onSuccess and onFailure are inline. Example: code 3 with message m becomes
                // ResponseThrowable(3, m) and then ApiFailedResponse(3, m, false, false).
                return when (code) {
                    //如果请求返回成功，将多余的空白页剔除掉
                    0 -> getHttpSuccessResponse(response)
                    //业务错误码交由统一错误处理
                    else -> {
                        val exception =
                            ApiException.ResponseThrowable(
                                code,
                                response.message
                            )
                        onError(response, exception)
                        handleHttpError(exception)
                    }
                }
            }
        }.onFailure {
            // Cancellation is rethrown so the calling coroutine still stops instead of receiving a
            // failed response.
            if (it is CancellationException) throw it
            // The raw throwable is converted by ApiException.handleException before it is logged
            // and mapped.
            val exception = ApiException.handleException(it)
            val response = KapiResponse<T>()
            onError(response, exception)
            return handleHttpError(exception)
        }
        //响应为空或没有返回码
        return ApiEmptyResponse<T>(-1, "")
    }

    /**
     * 针对返回成功做的一些直接操作
     */
    private fun <T> getHttpSuccessResponse(response: KapiResponse<T>): KapiResponse<T> {
        // Example: code 0 with data emptyList() gives ApiEmptyResponse(0, message), while a
        // non-empty list or any other non-null value returns the response unchanged. Only List is
        // checked, so other empty collections pass through as success.
        return when {
            //如果请求返回的结果为null 或者是0条数据 返回empty 页
            response.data == null || (response.data is List<*> && (response.data as List<*>).isEmpty()) -> ApiEmptyResponse<T>(
                response.code,
                response.message
            )
            else -> {
                response
            }
        }
    }

    /**
     * 错误拦截
     */
    private fun <T> onError(response: KapiResponse<T>, exception: Throwable) {
        // Only HttpThrowable and ResponseThrowable are logged, under the net_error tag; other
        // throwables produce no log here.
        when (exception) {
            is ApiException.HttpThrowable -> {
                BookLogger.e("net_error", "${exception.code} :  ${exception.message}")
            }
            is ApiException.ResponseThrowable -> {
                BookLogger.e("net_error", "${exception.code} :  ${exception.message}")
            }
        }
    }


    /**
     * error统一处理
     */
    open fun <T> handleHttpError(exception: Throwable): ApiFailedResponse<T> {
        // Each result carries the exception's code and message. HTTP and no-network errors set the
        // fourth flag, codes 100101 and 120001 set the third, and other business codes set
        // neither.
        when (exception) {
            is ApiException.HttpThrowable -> {
                return ApiFailedResponse(
                    exception.code,
                    exception.message,
                    false,
                    true
                )
            }

            is ApiException.ResponseThrowable -> {
                if (100101 == exception.code) {
                    //重新登录
                    BookLogger.e("bookCallback", "登录失效或者未登录，请重新登录")
                    BookLogger.e(
                        "BookCallback",
                        "清除数据后获取token是否为空: ${
                            BookUserManager.getInstance().token.isNullOrEmpty()
                        }"
                    )
                    // Logs the account out through BookUserManager before the failure is returned;
                    // processType is 1 in the main process and 2 otherwise, and the remaining
                    // builder values are fixed.
                    BookUserManager.getInstance()
                        .accountLogout(
                            UserLogoutConfig.builder()
                                .processType(
                                    if (ProcessUtils.isMainProcess(ContextManager.getContext())) 1
                                    else 2
                                )
                                .loginType(1)
                                .userRole(1)
                                .logoutType(101)
                                .build()
                        )
                    return ApiFailedResponse(
                        exception.code,
                        exception.message,
                        true,
                        false
                    )
                } else if (120001 == exception.code) {
                    ToastUtils.show("当前页不支持游客模式，请访问其他页面或者登录后访问")
                    return ApiFailedResponse(
                        exception.code,
                        exception.message,
                        true,
                        false
                    )
                } else {
                    return ApiFailedResponse(
                        exception.code,
                        exception.message,
                        false,
                        false
                    )
                }
            }
            else -> {
                val noNetException = exception as ApiException.NoNetConnectThrowable
                return ApiFailedResponse(
                    noNetException.code,
                    noNetException.message,
                    false,
                    true
                )
            }
        }
    }
}
