/*
 * Declares the Retrofit endpoints the web layer calls. The two suspend content queries return
 * KapiResponse directly for coroutine callers. The download-URL lookup and the generic get/post
 * return RxJava Observables. The generic ones take a full URL through @Url, which overrides the
 * base URL.
 */
package com.garrora.publish.monkeybook.web.api

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.network.BaseRespCh
import com.garrora.publish.monkeybook.web.jsbean.PdfUrlBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.LinkedHashMap

interface JsApi {
    @GET("bookapi/v1/bookrack/content-detail")
    suspend fun getLevelContent(@Query("unionid") levelId: String): KapiResponse<Any>

    @GET("bookapi/v1/bookrack/units")
    suspend fun getStudyContentUnits(@Query("book_grade_unionid") book_grade_unionid: String,@Query("book_lecture_unionid") book_lecture_unionid: String): KapiResponse<Any>

    @GET("v1/ebook/download-url")
    fun downLoadStudyMaterialPdf(@Query("unionid") unionid: String): Observable<BaseRespCh<PdfUrlBean>>

    /**
     * Each map entry becomes a query parameter on the given URL.
     */
    @GET
    fun get(
        @Url url: String,
        @QueryMap obj: Map<String, Any>
    ): Observable<BaseRespCh<Any>>

    @POST
    fun post(@Url url: String, @Body obj: Map<String, Any>): Observable<BaseRespCh<Any>>

    /**
     * The header variants leave out the BaseRespCh wrapper. Their header map defaults to an empty
     * LinkedHashMap, so no extra headers are sent unless some are passed.
     */
    @POST
    fun postWithHeader(
        @Url url: String, @Body obj: Map<String, Any>, @HeaderMap header: Map<String, Any> = LinkedHashMap()
    ): Observable<Any>

    @GET
    fun getWithHeader(
        @Url url: String,
        @QueryMap obj: Map<String, Any>
        ,@HeaderMap header: Map<String, Any> = LinkedHashMap()
    ): Observable<Any>
}
