/*
 * Holds one event callback and offers two step-reporting hooks that take a step name, request id,
 * nonce, time, result and error text.
 */
package com.garrora.imonkey.mkai.util

import org.json.JSONArray
import org.json.JSONObject

object MkAiEventUtil {
    private const val TAG = "MkAiEventUtil"
    /**
     * Only the latest callback is kept, since setEventCall overwrites it and nothing here resets
     * it.
     */
    private var mMkAiEventImpl: MkAiEventCall? = null
    fun interface MkAiEventCall {
        fun onMkAiEventCall(eventName: String?, jsonObject: JSONObject?)
    }

    fun setEventCall(aiEventCall: MkAiEventCall) {
        mMkAiEventImpl = aiEventCall
    }

    /**
     * 埋点上报，当前为空实现
     */
    fun voiceAIAirtasrStep(
        step: String?,
        requestId: String?,
        signatureNonce: String?,
        currentTime: Long,
        resultArray: JSONArray?,
        hotWords: String?,
        errorMsg: String?
    ) {
    }

    /**
     * 埋点上报，当前为空实现
     */
    fun voiceAIOralStep(
        step: String?,
        requestId: String?,
        signatureNonce: String?,
        currentTime: Long,
        resultData: String?,
        errorMsg: String?
    ) {
    }
}
