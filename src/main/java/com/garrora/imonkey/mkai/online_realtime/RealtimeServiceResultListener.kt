/*
 * Session callbacks that TalAsrClient calls in this order: start, open, init, then results,
 * followed by error or close; raw result messages are passed through unchanged.
 */
package com.garrora.imonkey.mkai.online_realtime

import org.json.JSONException

/**
 * 公共使用的 socket 回调 ，返回初始状态，之后的数据部分，评估引擎直接透传
 */
interface RealtimeServiceResultListener {
    fun onServiceStart(url: String, signatureNonce: String?)

    fun onServiceOpen(url: String)

    fun onServiceInit(url: String, requestId: String, modelVersion: String)

    @Throws(JSONException::class)
    fun onServiceResult(result: String)


    fun onServiceError(code: Int, message: String?)

    fun onServiceClose()

}
