/*
 * Turns suspending network calls into ResultEntity values instead of thrown errors, and lets
 * subclasses create typed services. executeHttp runs the block, turns a null result into a no_data
 * error, and passes other failures through the configured net exception handler.
 * generateErrorEntity builds each of those error entities.
 */
package com.garrora.http

import com.garrora.http.entity.ResultEntity
import com.garrora.http.tool.HttpConfig
import java.util.concurrent.CancellationException

open class BaseRepository {

    /**
     * Holds the simple name of the runtime subclass, not of BaseRepository itself.
     */
    @JvmField
    val tag = this.javaClass.simpleName

    /**
     * 请求处理,对异常进行处理
     */
    suspend fun <T> executeHttp(block: suspend () -> ResultEntity<T>?): ResultEntity<T> {
        // Catches any Throwable thrown by block except cancellation, which is rethrown; otherwise
        // this method returns an entity and callers check error_code instead.
        return kotlin.runCatching {
            block()
        }.fold(onSuccess = {
            return it ?: generateErrorEntity(-1, "no_data")
        }, onFailure = {
            if (it is CancellationException) throw it
            return it?.let { it1 ->
                var handleException = HttpConfig.getNetExceptionHandler().handleException(it1)
                // Code and reason come from the handler; a null handler message falls back to the
                // default text.
                generateErrorEntity(
                    handleException.code,
                    handleException.errorReason,
                    handleException.message ?: "数据错误"
                )
            }
                ?: generateErrorEntity(errorReason = "unknown", errorMessage = "数据错误")
        })
    }


    private fun <T> generateErrorEntity(
        errorCode: Int = -1,
        errorReason: String = "",
        errorMessage: String = ""
    ): ResultEntity<T> {
        val er = ResultEntity<T>()
        er.error_code = errorCode //错误码
        er.error_msg = errorMessage //错误详细信息,有可能为空
        er.error_reason = errorReason //英文错误状态，与code对应
        return er
    }

    /**
     * Because T is reified, subclasses can call createService<Api>() without passing a class
     * object.
     */
    inline fun <reified T> createService(): T = RetrofitHelp.getService(T::class.java)

}
