/*
 * Retrofit service for the video endpoints. STS credentials and video id conversion come back as
 * RxJava Observables, while error-book checks, error-book adds and cloud-control config are
 * suspend calls. Every response is wrapped in ResultEntity.
 */
package com.garrora.ssw.lib.player

import com.garrora.http.entity.ResultEntity
import com.garrora.ssw.lib.player.entity.AddErrorBookEntity
import com.garrora.ssw.lib.player.entity.CloudEntity
import com.garrora.ssw.lib.player.entity.StsEntity
import com.garrora.ssw.lib.player.entity.VidEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface VideoApi {

    /**
     * 获取StsToken信息
     * @return Observable<ResultEntity<StsEntity>>
     */
    @GET("/pdopen/api/base/vodsts")
    fun getSts(): Observable<ResultEntity<StsEntity>>

    /**
     * 视频id置换
     * @param id String 视频id
     * @return Observable<ResultEntity<VidEntity>>
     */
    @POST("/pdopen/api/base/vodmedia")
    @FormUrlEncoded
    fun vidConvert(
        @Field("video_id")
        id: String
    ): Observable<ResultEntity<VidEntity>>

    /**
     * 获取错题本数据
     * @param params Map<String, @JvmSuppressWildcards Any>
     * @return ResultEntity<AddErrorBookEntity>
     */
    @POST("/pdopen/api/base/errbook/check")
    suspend fun reqErrQuestionStatus(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ResultEntity<AddErrorBookEntity>

    /**
     * 获取云控数据
     * @return ResultEntity<CloudEntity>
     */
    @POST("/pdopen/api/c2b/cloudctrl")
    suspend fun initConfig(): ResultEntity<CloudEntity>

    /**
     * Adds an entry to the error book, with the params sent as the request body through the
     * configured converter, unlike the error-book check, which puts the same kind of map in the
     * query string.
     */
    @POST("/pdopen/api/base/errbook/add")
    suspend fun addErrorBook(@Body params: Map<String, @JvmSuppressWildcards Any>): ResultEntity<Any>
}
