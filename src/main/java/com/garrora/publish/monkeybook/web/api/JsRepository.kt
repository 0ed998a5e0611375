/*
 * Wraps each JsApi suspend call in BaseRepository.executeHttp and returns the KapiResponse it
 * produces, building the service through Api.serviceStudy on every call.
 */
package com.garrora.publish.monkeybook.web.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api

class JsRepository : BaseRepository() {
    suspend fun getStudyContent(unionid: String): KapiResponse<Any> {
        return executeHttp { Api.serviceStudy(JsApi::class.java).getLevelContent(unionid) }
    }

    suspend fun getStudyContentUnits(book_grade_unionid:String,book_lecture_unionid: String):KapiResponse<Any>{
        return executeHttp { Api.serviceStudy(JsApi::class.java).getStudyContentUnits(book_grade_unionid,book_lecture_unionid) }
    }
}
