/*
 * Declares two suspend Retrofit GET calls, one for content detail by unionid and one for a
 * resource list by column ids, each returning the shared KapiResponse wrapper.
 * StudyContentRepository calls them.
 */
package com.garrora.publish.course.api

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentResourceListBean

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Column ids are marked encoded and are put into the URL without escaping; a null min_column_id
 * leaves that parameter out.
 */
interface KCourseApi {

    /**
     * 获取教材信息
     */
    @GET("basicapi/v1/bookrack/content-detail")
    suspend fun getStudyContent(@Query(value = "unionid") unionid: String): KapiResponse<StudyContentListBean>

    /**
     * 获取教材列表
     */
    @GET("basicapi/v1/bookrack/resourse-list")
    suspend fun getResourceList(@Query(value = "min_column_id", encoded = true) min_column_id: String?, @Query(value = "big_column_id", encoded = true) big_column_id: String): KapiResponse<StudyContentResourceListBean>
}
