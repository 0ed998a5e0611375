/*
 * Declares the book service's HTTP endpoints for Retrofit, which builds the implementation from
 * these annotations and resolves each relative path against the base URL of its Retrofit instance.
 * Most calls are suspend functions returning a KapiResponse wrapper. The course-test, Cocos,
 * voice-report and learn-upload calls return RxJava Observables instead, so their request goes out
 * only on subscription. Several paths are declared twice with different parameters or result
 * types, so the method chosen decides both what is sent and how the reply is parsed.
 */
package com.garrora.publish.monkeybook.main.api

import com.garrora.publish.common.bean.AliVideoUrlInfoBean
import com.garrora.publish.common.bean.CocosTemplateBean
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.network.BaseRespCh
import com.garrora.publish.monkeybook.dictionary.bean.WordBean
import com.garrora.publish.monkeybook.dictionary.bean.WordList
import com.garrora.publish.monkeybook.dictionary.bean.WordListRequest
import com.garrora.publish.monkeybook.disney.fingerpage.FingerPageRecognitionBean
import com.garrora.publish.monkeybook.main.bean.AttentionBean
import com.garrora.publish.monkeybook.main.bean.BookChapterResult
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.bean.ClassroomTestBean
import com.garrora.publish.monkeybook.main.bean.EncourageInfoBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.bean.RazEvaLevelBean
import com.garrora.publish.monkeybook.main.bean.ResourceListResult
import com.garrora.publish.monkeybook.main.bean.ResourceListResultX
import com.garrora.publish.monkeybook.main.bean.SceneInfoBean
import com.garrora.publish.monkeybook.main.bean.ScenesBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazBookBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazLevelChaptersBean
import com.garrora.publish.video.exo.player.model.AlbumMusicInfo
import com.garrora.publish.video.player.dot.VideoDotListBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface BookApi {
    /**
     * All three ids are required and go into the URL under the server's field names, not the
     * Kotlin parameter names.
     */
    @GET("bookapi/v1/bookrack/unit/chapters")
    suspend fun getChapterList(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String,
        @Query("book_unit_unionid") unitUnionId: String,
    ): KapiResponse<BookChapterResult>


    /**
     * Every id is nullable, and Retrofit leaves a null query parameter out of the URL, so passing
     * only grade and lecture sends just those two parameters.
     */
    @GET("bookapi/v1/bookrack/source")
    suspend fun getResourceList(
        @Query("book_grade_unionid") levelUnionId: String?,
        @Query("book_lecture_unionid") lectureUnionId: String?,
        @Query("book_unit_unionid") unitUnionId: String?,
        @Query("book_chapter_unionid") chapterUnionId: String?,
    ): KapiResponse<ResourceListResult>

    /**
     * The four ids are always sent; source_unionid and current_unionid are added only when
     * non-null, so a null currentId yields five parameters.
     */
    @GET("bookapi/v1/bookrack/level-resource")
    suspend fun getResourceListNew(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String,
        @Query("book_unit_unionid") unitUnionId: String,
        @Query("book_chapter_unionid") chapterUnionId: String,
        @Query("source_unionid") source_unionid: String?,
        @Query("current_unionid") currentId: String?
    ): KapiResponse<ResourceListResultX>

    /**
     * AudioInfoRequest travels as the body through the configured converter; its snake_case
     * property names match the query names used by the GET calls.
     */
    @POST("bookapi/v1/bookrack/audioinfo")
    suspend fun getAudioInfo(
        @Body request: AudioInfoRequest
    ): KapiResponse<AlbumMusicInfo>


    @GET("bookapi/v1/scan/dot")
    suspend fun getVideoDotList(
        @Query("unionid") videoUnionId: String,
    ): KapiResponse<VideoDotListBean>

    @GET
    fun getCourseTest(
        @Url url:String?
    ): Observable<ClassroomTestBean>

    @GET
    fun getCocosConfig(
        @Url url: String
    ): Observable<CocosTemplateConfig>

    @GET("bookapi/v2/cocos/component/list")
    @Headers("special:yes")
    fun getCocosComponentList(
        @Query("env") env: String
    ): Observable<BaseRespCh<CocosTemplateBean>>


    /**
     * isChildListen defaults to null, so callers that omit it send only grade and lecture; passing
     * 1 appends is_child_listen=1.
     */
    @GET("bookapi/v1/bookrack/units")
    suspend fun getUnitList(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String,
        @Query("is_child_listen") isChildListen:Int? = null,
    ): KapiResponse<MkDetailUnitBean>

    @GET("bookapi/v1/voice/config")
    suspend fun getVoiceConfig(): KapiResponse<ScenesBean>

    @GET("bookapi/v1/bookrack/lecture/detail")
    suspend fun getLectureDetail(
        @Query("book_grade_unionid") levelId: String,
        @Query("book_lecture_unionid") lectureId: String,
    ): KapiResponse<BookLectureDetailBean>

    /**
     * Shares path and query with getLevelContentRead; only the declared result type differs, so
     * the same reply is parsed as MkBookChapterBean here.
     */
    @GET("bookapi/v1/bookrack/content-detail")
    suspend fun getLevelContent(
        @Query("unionid") levelId: String,
    ): KapiResponse<MkBookChapterBean>

    /**
     * Counterpart of getLevelContent that parses the content-detail reply as BookLevelBean.
     */
    @GET("bookapi/v1/bookrack/content-detail")
    suspend fun getLevelContentRead(
        @Query("unionid") levelId: String,
    ): KapiResponse<BookLevelBean>

    /**
     * The v2 path names its query book_union_id, so the level union id passed here is sent under
     * that name.
     */
    @GET("bookapi/v2/book/course-info")
    suspend fun getCourseInfo(
        @Query("book_union_id") levelUnionId: String,
    ):KapiResponse<CourseInfoBean>

    /**
     * Each Int is written as decimal text in the form body, so preX = 120 and preY = 45 become
     * pre_x=120&pre_y=45.
     */
    @POST("bookapi/v2/finger-page/recognition")
    @FormUrlEncoded
    suspend fun fingerPageRecognition(
        @Field("image_url") imageUrl: String,
        @Field("pre_x") preX: Int,
        @Field("pre_y") preY: Int,
        @Field("after_x") afterX: Int,
        @Field("after_y") afterY: Int): KapiResponse<FingerPageRecognitionBean>

    @GET("bookapi/v2/learning/attention/list")
    suspend fun getAttentList(@Query("book_unionid") book_unionid:String, @Query("function_type") functionType:String): KapiResponse<AttentionBean>


    /**
     * A null value drops its field from the form. The report is sent only once the Observable is
     * subscribed.
     */
    @POST("bookapi/v1/voice/report")
    @FormUrlEncoded
    fun reportEvalResult(
        @Field("book_union_id") book_union_id: String?,
        @Field("chapter_union_id") chapter_union_id: String?,
        @Field("section_union_id") section_union_id: String?,
        @Field("subsection_union_id") subsection_union_id: String?,
        @Field("courseware_union_id") courseware_union_id: String?,
        @Field("scenes_id") scenes_id: String?,
        @Field("audio_url") audio_url: String?,
        @Field("report_score") report_score: String?,
        @Field("report_data") report_data: String?,
        @Field("report_star") report_star: Int?,
    ): Observable<BaseRespCh<Any>>

    /**
     * Long overload: the six ids are always sent, while is_dsl, traceid, no_check and learn_time
     * drop out when null.
     */
    @GET("bookapi/v2/encourage/encourage-scene-info")
    suspend fun getSceneInfo(
        @Query("scene_id") scene_id: String,
        @Query("is_dsl") is_dsl: Int?,
        @Query("book_union_id") book_union_id: String,
        @Query("chapter_union_id") chapter_union_id: String,
        @Query("jie_union_id") jie_union_id: String,
        @Query("book_unit_unionid") book_unit_unionid: String,
        @Query("content_union_id") content_union_id: String,
        @Query("traceid") traceid: String?,
        @Query("no_check") no_check: Int?,
        @Query("learn_time") learn_time: String?,
    ): KapiResponse<SceneInfoBean>

    /**
     * Kotlin picks this overload by its single argument; a null taskId sends the request with no
     * query at all.
     */
    @GET("bookapi/v2/encourage/encourage-scene-info")
    suspend fun getSceneInfo(
        @Query("task_id") taskId: String?
    ): KapiResponse<SceneInfoBean>

    @GET("bookapi/v1/bookrack/raz-content-detail")
    suspend fun getRazBookInfo(
        @Query("unionid") bookId: String
    ): KapiResponse<RazBookBean>

    /**
     * Returns the same RazLevelChaptersBean as getRazSearchBookInfo, so difficulty filtering and
     * keyword search fill one result type.
     */
    @GET("bookapi/v1/bookrack/difficulty-units")
    suspend fun getRazLevelChapters(
        @Query("unionid") bookId: String,
        @Query("difficulty_id") difficultyId: String
    ): KapiResponse<RazLevelChaptersBean>

    /**
     * Retrofit URL-encodes the keywords as a query value, so spaces and non-ASCII text can be
     * passed unchanged.
     */
    @GET("bookapi/v1/bookrack/search-units")
    suspend fun getRazSearchBookInfo(
        @Query("units_keywords") keywords: String,
        @Query("unionid") bookId: String
    ): KapiResponse<RazLevelChaptersBean>


    /**
     * Shares v1/learn/upload with setUserVideoTimeUpload but adds is_dsn and is_last, which are
     * left out of the form when null.
     */
    @POST("v1/learn/upload")
    @FormUrlEncoded
    fun uploadLearnProgress(
        @Field("column_id") column_id:String,
        @Field("min_column_id") min_column_id:String,
        @Field("book_unit_unionid") unitUionId:String,
        @Field("book_chapter_unionid") chapterUnionId:String,
        @Field("content_id") content_id:String,
        @Field("content_type") content_type:String,//存在timeline中的数据类型id
        @Field("data_type") data_type:String,//存在timeline中的数据类型id
        @Field("start_time") start_time:String,
        @Field("learn_time") learn_time:String,
        @Field("is_dsn") is_dsn:Int?,
        @Field("is_last") is_last:Int?,
        @Field("process") process:String,
        @Field("traceid") traceid:String,
    ): Observable<BaseRespCh<Any>>


    /**
     * Returns the same SceneInfoBean type as getSceneInfo, keyed by a single unionid.
     */
    @GET("bookapi/v2/encourage/encourage-raz-scene")
    suspend fun receiveTaskReward(@Query("unionid") unionId:String):KapiResponse<SceneInfoBean>

    @GET("bookapi/v2/encourage/user-encourage-info")
    suspend fun getEncourageInfo():KapiResponse<EncourageInfoBean>

    /**
     * Kotlin names book_union_id and chapter_union_id are sent as book_unit_unionid and
     * book_chapter_unionid; all eleven fields are non-null, so each is always present.
     */
    @POST("v1/learn/upload")
    @FormUrlEncoded
    fun setUserVideoTimeUpload(
        @Field("book_unit_unionid") book_union_id: String,
        @Field("book_chapter_unionid") chapter_union_id: String,
        @Field("column_id") column_id:String,
        @Field("min_column_id") min_column_id:String,
        @Field("content_id") content_id: String,
        @Field("content_type") content_type: String,
        @Field("data_type") data_type: String,
        @Field("start_time") start_time: String,
        @Field("learn_time") learn_time: String,
        @Field("process") process: String,//播放进度
        @Field("traceid") traceid: String,
    ): Observable<BaseRespCh<Any>>

    /**
     * Unlike the form-encoded calls, WordListRequest goes through the converter as the whole body.
     */
    @POST("v1/wordapp/list")
    suspend fun wordAppList(@Body request: WordListRequest): KapiResponse<WordList>


    @POST("v1/wordapp/report")
    suspend fun wordAppReport(@Body request: WordBean): KapiResponse<String>

    /**
     * exceptedNum is sent as decimal text under expected_num, and the reply is parsed into
     * RazBookBean.WeeklyPlanInfo.
     */
    @POST("bookapi/v2/learning/weekly-plan/operate")
    @FormUrlEncoded
    suspend fun editRazWeeklyPlan(@Field("book_union_id") bookId: String,
                            @Field("expected_num") exceptedNum: Int): KapiResponse<RazBookBean.WeeklyPlanInfo>

    /**
     * The reply payload is declared as Any, so callers get no typed fields from it.
     */
    @POST("bookapi/v1/bookrack/set-learn-mode")
    @FormUrlEncoded
    suspend fun setLearnMode(@Field("unionid") bookId: String,
                                  @Field("learn_mode") learnMode: Int): KapiResponse<Any>

    /**
     * book_union_id is sent in the form body, not the URL.
     */
    @POST("bookapi/v2/raz-testing/level-list")
    @FormUrlEncoded
    suspend fun getLevelList(@Field("book_union_id") book_union_id: String): KapiResponse<RazEvaLevelBean>

    /**
     * Uses the sourceapi prefix; appid and expire_time drop out when null, while fid and retoken
     * are always sent.
     */
    @GET("sourceapi/v1/dispatch/aliyun-show-video")
    suspend fun getAliVideoUrl(@Query("fid") fid: String,
                               @Query("appid") appid: Int?,
                               @Query("retoken") retoken: String,
                               @Query("expire_time") expire_time: Long?) : KapiResponse<AliVideoUrlInfoBean>
}
