/*
 * Holds the SDK's names, versions and endpoint constants, plus mutable credentials that
 * initParamsConfig fills from a string map.
 */
package com.garrora.imonkey.mkai

import org.json.JSONObject

object Constants {
    var appId: String? = null
    var appKey: String? = null
    var accessId:String? = null
    var accessKey:String? = null

    const val AILAB_NAME = "TAL"

    const val AILAB1_NAME = "TAL0"
    const val AILAB1_VERSION = "1.0.0"

    const val AILAB2_NAME = "TAL1"
    const val AILAB2_VERSION = "2.9.0"

    const val AI_ASR_NAME = "TAL2"
    const val AI_ASR_TAG = "asr"
    const val AI_ASR_URL = "wss://speech.example/airtasr"
    const val AI_ASR_MOD = "PEIY-Chn-0-STU"

    const val AI_ORAL_NAME = "TAL3"
    const val AI_ORAL_TAG = "oral"
    const val AI_ORAL_REALTIME_URL = "wss://speech.example/aispeech/dolphin/oral-realtime"

    //online
    const val TAL_ONLINE_URL = "wss://speech.example/aispeech/evl-realtime/zh-standard"

    /**
     * 初始化评测SDK参数
     */
    fun initParamsConfig(paramsConfig: Map<String, String>?) {
        // A null map leaves any credentials set earlier unchanged.
        if (paramsConfig != null) {
            val jsonObject = JSONObject(paramsConfig)
            // optString returns an empty string, not null, for a missing key, so after a non-null
            // map each credential field is non-null.
            appId = jsonObject.optString("appId")
            appKey = jsonObject.optString("appKey")
            accessId = jsonObject.optString("accessId")
            accessKey = jsonObject.optString("accessKey")
        }
    }

}
