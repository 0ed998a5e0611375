/*
 * Declares a suspending Retrofit GET that fetches a lecture's learning summary and work list,
 * keyed by grade and lecture union ids as query parameters.
 */
package com.garrora.publish.monkeybook.mobiaids.api

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.monkeybook.mobiaids.bean.AideWorkResult
import retrofit2.http.GET
import retrofit2.http.Query

interface AidsApi {

    @GET("bookapi/v2/learn/show")
    suspend fun getWorks(@Query("book_grade_unionid") levelUnionId: String, @Query("book_lecture_unionid") lectureUnionId: String): KapiResponse<AideWorkResult>
}
