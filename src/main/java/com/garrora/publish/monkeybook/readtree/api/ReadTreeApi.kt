/*
 * Declares the Retrofit GET endpoints for reading tree data; each suspend method puts its ids into
 * query parameters and returns the parsed body as a KapiResponse.
 */
package com.garrora.publish.monkeybook.readtree.api

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.readtree.bean.ReadingTreeListBean
import retrofit2.http.GET
import retrofit2.http.Query

interface ReadTreeApi {

    /**
     * 阅读树列表
     */
    @GET("bookapi/v1/bookrack/content-detail")
    suspend fun getLevelContent(@Query("unionid") levelId: String): KapiResponse<ReadingTreeListBean>

    /**
     * 阅读树 详情 切换册目录
     */
    @GET("bookapi/v1/bookrack/units")
    suspend fun getUnitList(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String
    ): KapiResponse<MkDetailUnitBean>
}
