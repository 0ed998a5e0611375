/*
 * Declares the Retrofit endpoints for this package. searchQuestion and searchQuestionById are
 * coroutine suspend calls that search by picture parameters or by detail id and return
 * ResultEntity results. ossInitNew returns an RxJava Observable that fetches the OSS upload
 * configuration.
 */
package com.garrora.ssw.lib.search.crop.api

import com.garrora.http.entity.ResultEntity
import com.garrora.psearch.bean.SearchResultEntity
import com.garrora.tiku.oss.OssEntity
import com.garrora.tiku.oss.OssResultEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchApi {

    /**
     * 搜索问题
     */
    @POST("/pdopen/api/search/picture")
    suspend fun searchQuestion(@Body params: Map<String, String?>? = null): ResultEntity<SearchResultEntity>

    /**
     * 搜索题详情接口
     */
    @POST("/pdopen/api/search/detail")
    suspend fun searchQuestionById(@Query("detail_id") detailId: String?): ResultEntity<SearchResultEntity>


    @GET("/pdopen/api/base/oupsts")
    fun ossInitNew(@QueryMap params: Map<String?, String?>?): Observable<OssResultEntity<OssEntity?>?>
}
