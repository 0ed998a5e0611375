/*
 * Declares the Retrofit calls behind bookshelf, course info, learning plan, membership, activation
 * code, essay correction and image search features. Every method is a suspend function that
 * returns the shared KapiResponse wrapper, so callers run it in a coroutine and read the status
 * and data themselves. Plain GET methods send their arguments as query parameters. FormUrlEncoded
 * methods send form fields, and the bookshelf list and edit calls send a BookEditPostBean as the
 * request body. The paths are relative, so they resolve against the base URL of the Retrofit
 * instance that creates the service.
 */
package com.garrora.publish.course.api

import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.course.activity.camera.intel.bean.IntelIntensiveTeachingResultBean
import com.garrora.publish.course.activity.camera.intel.bean.IntelPaiPiResultBean
import com.garrora.publish.course.activity.camera.intel.bean.IntelReadingLearningResultBean
import com.garrora.publish.course.activity.camera.intel.bean.IntelligenceMemberConfigureMessageBean
import com.garrora.publish.course.activity.camera.intel.bean.IntelligenceUserRoleBean
import com.garrora.publish.course.activity.camera.record.bean.CorrectRecordBean
import com.garrora.publish.course.activity.camera.rewake.BookRewakeCode
import com.garrora.publish.course.bean.AITeacherTalkBean
import com.garrora.publish.course.bean.BookEditPostBean
import com.garrora.publish.course.bean.CameraTitleList
import com.garrora.publish.course.bean.RightsResult
import com.garrora.publish.course.bean.StudyAdvBean
import com.garrora.publish.course.bean.StudyContentChaptersBean
import com.garrora.publish.course.bean.StudyContentChaptersInfoBean
import com.garrora.publish.course.bean.StudyContentDetailUnitBean
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentSearchResultBean
import com.garrora.publish.course.bean.StudyInfoBean

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Nullable query or field arguments, such as book_lecture_unionid or image, are dropped from the
 * request when null. The correct_ids list is sent as one repeated form field per id, so an empty
 * list sends no ids at all.
 */
interface KStudyApi {

    /**
     * The Kotlin parameter book_id is sent under the query name book_union_id.
     */
    @GET("bookapi/v2/book/course-info")
    suspend fun getCourseInfo(@Query("book_union_id") book_id: String): KapiResponse<CourseInfoBean>

    /**
     * The list is requested by POST with a JSON-style body rather than query parameters, and it
     * reuses the BookEditPostBean type from the edit calls.
     */
    @POST("bookapi/v2/bookrack/list")
    suspend fun getStudyBookList(@Body postBean: BookEditPostBean): KapiResponse<StudyInfoBean.BookData>

    /**
     * This is keyed by the same book_union_id query name as getCourseInfo, so one book id serves
     * both requests.
     */
    @GET("bookapi/v2/book/adv_info")
    suspend fun getAdvBean(@Query("book_union_id") book_id: String): KapiResponse<StudyAdvBean>

    /**
     * bookrackEdit and edit further down declare the same POST path and body type, so either one
     * sends an identical request.
     */
    @POST("bookapi/v2/bookrack/edit")
    suspend fun bookrackEdit(@Body postBean: BookEditPostBean): KapiResponse<Any>

    /**
     * 获取列表
     */
    @GET("bookapi/v1/bookrack/units")
    suspend fun getStudyContentUnits(
        @Query("book_grade_unionid") book_grade_unionid: String,
        @Query("book_lecture_unionid") book_lecture_unionid: String
    ): KapiResponse<StudyContentDetailUnitBean>

    /**
     * 获取章节
     */
    @GET("bookapi/v1/bookrack/unit/chapters")
    suspend fun getResourceChapters(@Query("book_grade_unionid") book_grade_unionid: String,
                                    @Query("book_unit_unionid") book_unit_unionid: String,
                                    @Query("book_lecture_unionid") book_lecture_unionid: String?,
    ): KapiResponse<StudyContentChaptersBean>

    /**
     * 获取资源
     */
    @GET("bookapi/v1/bookrack/unit/chapter_resource")
    suspend fun getResourceChapterResource(
        @Query(value = "book_grade_unionid") book_grade_unionid: String,
        @Query(value = "book_unit_unionid") book_unit_unionid: String,
        @Query(value = "book_lecture_unionid") book_lecture_unionid: String?,
        @Query(value = "book_chapter_unionid") book_chapter_unionid: String,
    ): KapiResponse<StudyContentChaptersInfoBean>

    /**
     * 编辑书籍
     */
    @POST("bookapi/v2/bookrack/edit")
    suspend fun edit(@Body postBean: BookEditPostBean): KapiResponse<Any>

    /**
     * 获取资源列表
     */
    @GET("bookapi/v1/bookrack/search-resource")
    suspend fun getBookrackSearchResource(@Query("unionid") unionid: String,
                                          @Query("book_id") book_id: String,
                                          @Query("page_id") page_id: String
    ): KapiResponse<StudyContentSearchResultBean>

    /**
     * 判断是否为智能版
     */
    @GET("basicapi/v1/user/service-status")
    suspend fun getUserIntelRole(): KapiResponse<IntelligenceUserRoleBean>

    /**
     * 获取会员配置信息
     * is_whitelist 是否是白名单
     * type 是否是会员
     */
    @FormUrlEncoded
    @POST("basicsapi/v1/vip/detail")
    suspend fun getMemberConfigureMessage(@Field("is_whitelist") is_whitelist: Int, @Field("type") type: String): KapiResponse<IntelligenceMemberConfigureMessageBean>

    /**
     * 获取是否需要新建计划
     */
    @GET("bookapi/v2/learning-plan/need-create-plan")
    suspend fun getIsNeedCreatePlan(@Query("book_id") book_id: String): KapiResponse<Int>

    /**
     * 获取AI老师对话
     */
    @GET("bookapi/v2/learning-plan/chat")
    suspend fun getPlanChat(@Query("from") from: String,
                            @Query("book_id") book_id: String,
                            @Query("type") type: String
    ): KapiResponse<AITeacherTalkBean>


    /**
     * 扫描唤醒码
     */
    @FormUrlEncoded
    @POST("basicapi/v1/activation/scan-code")
    suspend fun getScanRewakeCode(@Field("image") image: String?,
                                  @Field("image_url") image_url: String,
                                  @Field("img_time") img_time: String): KapiResponse<BookRewakeCode>

    /**
     * 获取作文权益
     */
    @GET("bookapi/v1/zuowen/correct/rights")
    suspend fun getComposition(): KapiResponse<RightsResult>


    /**
     * 获取智能点读学习结果
     */
    @FormUrlEncoded
    @POST("performapi/v1/search/read/image")
    suspend fun getIntelReadingLearningResult(@Field("image_url") image_url: String
    ): KapiResponse<IntelReadingLearningResultBean>

    /**
     * 获取智能拍题结果
     */
    @FormUrlEncoded
    @POST("performapi/v1/search/question/image")
    suspend fun getIntelPaiPiResult(@Field("image_url") image_url: String
    ): KapiResponse<IntelPaiPiResultBean>

    /**
     * 获取智能查整本书结果
     */
    @FormUrlEncoded
    @POST("performapi/v1/search/book/image")
    suspend fun getIntelIntensiveTeachingResult(@Field("image_url") image_url: String
    ): KapiResponse<IntelIntensiveTeachingResultBean>

    /**
     * 获取作文标题几表
     */
    @GET("bookapi/v1/zuowen/titlelist")
    suspend fun getTitleList(@Query("unionId") unionId: String): KapiResponse<CameraTitleList>

    /**
     * 获取作文批改记录
     */
    @GET("v1/scan/correct/history")
    suspend fun getCorrectRecord(@Query("page") page: Int,
                                 @Query("limit") limit: Int
    ): KapiResponse<CorrectRecordBean>

    /**
     * 删除作文批改记录
     */
    @FormUrlEncoded
    @POST("v1/scan/correct/del")
    suspend fun delCorrectRecord(@Field("correct_ids") correctIds: List<Int>): KapiResponse<Any>


}
