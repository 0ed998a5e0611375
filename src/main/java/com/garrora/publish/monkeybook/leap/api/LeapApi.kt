/*
 * Declares Retrofit GET endpoints under bookapi/v1 whose suspend functions return KapiResponse
 * wrappers around creator, voice-config, chapter, unit and courseware-resource beans. Each
 * parameter becomes a URL query parameter, and the implementation is built elsewhere from this
 * interface. The resource lookup narrows its result by grade, lecture, unit and chapter union ids.
 */
package com.garrora.publish.monkeybook.leap.api

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.monkeybook.leap.detail.bean.GetCreatorBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.bean.ResourceListResult
import com.garrora.publish.monkeybook.main.bean.ScenesBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import retrofit2.http.GET
import retrofit2.http.Query

interface LeapApi {

    /**
     * The difficult value is sent as a String here, while getLevelContentXPad takes an Int;
     * Retrofit turns both into query text.
     */
    @GET("bookapi/v1/abctime/works")
    suspend fun getMyCreator(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("difficult") difficult: String
    ): KapiResponse<GetCreatorBean>

    @GET("bookapi/v1/xpad/voice/config")
    suspend fun getVoiceConfigXPad(): KapiResponse<ScenesBean>

    @GET("bookapi/v1/xpad/bookrack/content-detail")
    suspend fun getLevelContentXPad(
        @Query("unionid") levelId: String,
        @Query("difficult") difficult: Int
    ): KapiResponse<MkBookChapterBean>

    @GET("bookapi/v1/xpad/bookrack/units")
    suspend fun getUnitListXPad(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String,
    ): KapiResponse<MkDetailUnitBean>

    /**
     * All six values are non-null Strings, and each is appended as its own query parameter;
     * source_unionid and current_unionid pass through unchanged.
     */
    @GET("bookapi/v1/xpad/bookrack/courseware-source")
    suspend fun getResourceListNewXPad(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String,
        @Query("book_unit_unionid") unitUnionId: String,
        @Query("book_chapter_unionid") chapterUnionId: String,
        @Query("source_unionid") source_unionid: String,
        @Query("current_unionid") currentId: String
    ): KapiResponse<ResourceListResult>

}
