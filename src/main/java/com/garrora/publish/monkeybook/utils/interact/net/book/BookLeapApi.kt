/*
 * Retrofit endpoints for uploading a report and for fetching one by grade and lecture union ids.
 * Both suspend and return a KapiResponse.
 */
package com.garrora.publish.monkeybook.utils.interact.net.book

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.GetReportBean
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BookLeapApi {

    /**
     * The ReportBean is serialized as the POST request body.
     */
    @POST("bookapi/v1/abctime/upload")
    suspend fun postUpload(
        @Body reportBean: ReportBean
    ): KapiResponse<Any>

    @GET("bookapi/v1/abctime/report")
    suspend fun getReport(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String
    ): KapiResponse<GetReportBean>

}
