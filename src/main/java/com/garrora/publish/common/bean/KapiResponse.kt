package com.garrora.publish.common.bean

import java.io.Serializable

/**
 * 协程接口的返回：code 为 0 表示成功
 */
open class KapiResponse<out T>(
    open val data: T? = null,
    open val code: Int? = null,
    open val message: String? = null,
    open val hasShowToken: Boolean? = null,
    open val isHttpError: Boolean? = null,
    // 出错时的异常，由子类 ApiErrorResponse 持有
    throwable: Throwable? = null
) : Serializable {
    /**
     * 出错时的异常（ApiErrorResponse 传入），其余情况为 null
     */
    @Transient
    val error: Throwable? = throwable

    @get:JvmName("getIsSuccess")
    val isSuccess: Boolean
        get() = code == 0

    fun isSuccess(): Boolean = code == 0
}
