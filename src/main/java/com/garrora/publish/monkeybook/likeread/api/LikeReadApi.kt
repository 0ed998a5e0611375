/*
 * Declares the Retrofit GET that fetches learning records for one grade and one lecture, wrapped
 * in KapiResponse.
 */
package com.garrora.publish.monkeybook.likeread.api

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.monkeybook.main.bean.MyWorksBean
import retrofit2.http.GET
import retrofit2.http.Query

interface LikeReadApi {

    @GET("bookapi/v1/learn/show")
    suspend fun getMyLearn(@Query("book_grade_unionid") levelId: String,
                @Query("book_lecture_unionid") lectureId: String): KapiResponse<MyWorksBean>
}
