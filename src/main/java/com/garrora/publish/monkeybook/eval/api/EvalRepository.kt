/*
 * Runs each EvalApi call inside BaseRepository's executeHttp, building the service through
 * Api.serviceStudy on every call. The setter takes an integer and fills the string rate field that
 * EvalData carries.
 */
package com.garrora.publish.monkeybook.eval.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.eval.EvalData

class EvalRepository: BaseRepository() {
    /**
     * 获取评测提示强度设置
     */
    suspend fun getSpeechRecognition(): KapiResponse<EvalData> {
        return executeHttp { Api.serviceStudy(EvalApi::class.java).getSpeechRecognition() }
    }

    /**
     * 评测提示设置
     */
     suspend fun setSpeechRecognition(rate: Int): KapiResponse<EvalData> {
         return executeHttp {
             val eve = EvalData().apply {
                 // The rate goes out as decimal text, so 3 is sent as "3".
                 this.rate = rate.toString()
             }
             Api.serviceStudy(EvalApi::class.java).setSpeechRecognition(eve)
         }
    }

}
