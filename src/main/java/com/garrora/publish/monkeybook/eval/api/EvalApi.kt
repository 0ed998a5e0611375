/*
 * Declares the two Retrofit endpoints that read and write the evaluation prompt setting, each a
 * suspend call sending or returning EvalData wrapped in KapiResponse.
 */
package com.garrora.publish.monkeybook.eval.api

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.monkeybook.eval.EvalData

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface EvalApi {

    /**
     * 获取评测提示设置
     */
    @GET("bookapi/v1/user/get_speech_recognition")
    suspend fun getSpeechRecognition(): KapiResponse<EvalData>

    /**
     * 评测提示设置
     */
    @POST("bookapi/v1/user/set_speech_recognition")
    suspend fun setSpeechRecognition(@Body data: EvalData): KapiResponse<EvalData>

}
