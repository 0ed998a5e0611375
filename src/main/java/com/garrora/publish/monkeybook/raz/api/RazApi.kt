/*
 * Declares the Retrofit endpoints for creator works, level content, courseware resources, unit
 * lists and voice evaluation scenes. Every method is a suspend function, so it must be called from
 * a coroutine, and each wraps its payload in KapiResponse. Arguments are sent as query-string
 * parameters under the names in each @Query annotation, not under the Kotlin parameter names.
 */
package com.garrora.publish.monkeybook.raz.api

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.monkeybook.leap.detail.bean.GetCreatorBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.bean.ResourceListResult
import com.garrora.publish.monkeybook.main.bean.ScenesBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import retrofit2.http.GET
import retrofit2.http.Query

interface RazApi {
    /**
     * Here difficult is a String, while getLevelContentXPad takes an Int; both are sent as text in
     * the query string.
     */
    @GET("bookapi/v1/abctime/works")
    suspend fun getMyCreator(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("difficult") difficult: String,
    ): KapiResponse<GetCreatorBean>

    /**
     * @param levelId 级别ID
     * @param difficult 难度
     */
    @GET("bookapi/v1/xpad/bookrack/content-detail")
    suspend fun getLevelContentXPad(
        @Query("unionid") levelId: String,
        @Query("difficult") difficult: Int,
    ): KapiResponse<MkBookChapterBean>

    /**
     * All six identifiers are non-null Strings, so every parameter is always appended, even when
     * its value is empty.
     */
    @GET("bookapi/v1/xpad/bookrack/courseware-source")
    suspend fun getResourceListNewXPad(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String,
        @Query("book_unit_unionid") unitUnionId: String,
        @Query("book_chapter_unionid") chapterUnionId: String,
        @Query("source_unionid") source_unionid: String,
        @Query("current_unionid") currentId: String,
    ): KapiResponse<ResourceListResult>

    //获取Raz单元列表
    @GET("bookapi/v1/xpad/bookrack/units")
    suspend fun getUnitListXPad(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String,
    ): KapiResponse<MkDetailUnitBean>

    /**
     * 获取语音评测场景设置列表
     */
    @GET("bookapi/v1/xpad/voice/config")
    suspend fun getVoiceConfigXPad(): KapiResponse<ScenesBean>
}
