/*
 * Declares the course-side HTTP endpoints as a Retrofit service. Every method returns an RxJava
 * Observable of a BaseRespCh-wrapped bean, and the request is only sent once that Observable is
 * subscribed. Paths have no leading slash, so they resolve against the base URL set where the
 * service is built. @Query values go into the URL, @Field values form a url-encoded body on
 * methods marked @FormUrlEncoded, and @Body objects are serialized whole by the configured
 * converter.
 */
package com.garrora.publish.course.api;

import com.garrora.publish.common.bean.BookScanLikeBean;
import com.garrora.publish.common.bean.CourseInfoBean;
import com.garrora.publish.common.network.BaseRespCh;
import com.garrora.publish.common.web.bean.AnswerPostBean;
import com.garrora.publish.common.web.bean.AnswerPostNewBean;
import com.garrora.publish.course.bean.AliVideoUrlInfoBean;
import com.garrora.publish.course.bean.AliVideoUrlList;
import com.garrora.publish.course.bean.AliVideoUrlRequestBody;
import com.garrora.publish.course.bean.BookBatchRecordBean;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.BookStudyReportBean;
import com.garrora.publish.course.bean.ColumnPdfBean;
import com.garrora.publish.course.bean.EvaluationResultInfo;
import com.garrora.publish.course.bean.GoldNumBean;
import com.garrora.publish.course.bean.NeedPlanBean;
import com.garrora.publish.course.bean.PdfUrlDownLoadBean;
import com.garrora.publish.course.bean.PostWrongQuestionBean;
import com.garrora.publish.course.bean.RazNativeAudioListBean;
import com.garrora.publish.course.bean.SceneInfoBean;
import com.garrora.publish.course.bean.StudyMaterialPdfFirstBean;
import com.garrora.publish.course.bean.StudyTrackListBean;
import com.garrora.publish.course.bean.VideoPlayListBean;
import com.garrora.publish.course.bean.VideoTaskInfoBean;
import com.garrora.publish.course.bean.watchhistory.BookWatchHistoryBean;
import com.garrora.publish.video.player.dot.VideoDotListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CourseAPI {
    @GET("v1/ebook/download-url")
    Observable<BaseRespCh<PdfUrlDownLoadBean>> downLoadStudyMaterialPdf(@Query("unionid") String unionId);

    /**
     * Single-video lookup by one fid. The same path with /batch is reached by getAllAliVideoUrl,
     * which puts the ids in a query, and by getAliVideoUrls, which posts them in a body.
     */
    @GET("sourceapi/v1/dispatch/aliyun-show-video")
    Observable<BaseRespCh<AliVideoUrlInfoBean>> getAliVideoUrl(@Query("fid") String fid, @Query("appid") int appId, @Query("retoken") String retoken, @Query("expire_time") long expireTime);

    /**
     * Batch lookup by GET. All ids travel in the single fids string, so joining them is up to the
     * caller, and the reply uses the same bean type as the single call.
     */
    @GET("sourceapi/v1/dispatch/aliyun-show-video/batch")
    Observable<BaseRespCh<AliVideoUrlInfoBean>> getAllAliVideoUrl(@Query("fids") String fids, @Query("appid") int appId, @Query("retoken") String retoken, @Query("expire_time") long expireTime);

    /**
     * Same batch path as the GET above, but POSTed with ids and retokens as lists in the body. The
     * reply is AliVideoUrlList, which carries one expiry for the whole list.
     */
    @POST("sourceapi/v1/dispatch/aliyun-show-video/batch")
    Observable<BaseRespCh<AliVideoUrlList>> getAliVideoUrls(@Body AliVideoUrlRequestBody aliVideoUrlRequestBody);

    /**
     * The paged form calls here (scan log, learn report, study track, learn log) send page and
     * limit as strings, unlike the int paging in getRazAudioList and ShelApi.
     */
    @FormUrlEncoded
    @POST("v1/scan/log")
    Observable<BaseRespCh<BookBatchRecordBean>> getBatchRecordList(@Field("page") String page, @Field("limit") String limit);

    @GET("bookapi/v2/book/course-info")
    Observable<BaseRespCh<CourseInfoBean>> getBookCourseInfo(@Query("book_union_id") String bookUnionId);

    /**
     * Submits an image URL for correction. getEvaluationResultInfoById reads the same result type
     * back by correct_id.
     */
    @FormUrlEncoded
    @POST("v1/scan/correct")
    Observable<BaseRespCh<EvaluationResultInfo>> getEvaluationResultInfo(@Field("image_url") String imageUrl);

    @GET("v1/scan/correct/detail")
    Observable<BaseRespCh<EvaluationResultInfo>> getEvaluationResultInfoById(@Query("correct_id") String correctId);

    /**
     * Posts the content unionid to v1/scan/base and reads its BookScanLikeBean. Changing the like
     * state goes through scanLike instead.
     */
    @FormUrlEncoded
    @POST("v1/scan/base")
    Observable<BaseRespCh<BookScanLikeBean>> getIsLike(@Field("unionid") String unionId);

    @GET("bookapi/v2/learning-plan/need-create-plan")
    Observable<BaseRespCh<NeedPlanBean>> getIsNeedCreatePlan(@Query("book_id") String bookId);

    /**
     * page and page_size are sent as ints in the query string.
     */
    @GET("bookapi/v2/raz-reading/audio")
    Observable<BaseRespCh<RazNativeAudioListBean>> getRazAudioList(@Query("listen_list_id") String listenListId, @Query("page") int page, @Query("page_size") int pageSize);

    @FormUrlEncoded
    @POST("v1/scan/video")
    Observable<BaseRespCh<BookScanResultBean>> getScanResultInfo(@Field("scan_string") String scanString, @Field("jump_string") String jumpString);

    /**
     * Seven query values are sent. learn_time is a long and video_duration an int, so callers
     * convert before calling.
     */
    @GET("bookapi/v2/encourage/encourage-scene-info")
    Observable<BaseRespCh<SceneInfoBean>> getSceneInfo(@Query("scene_id") String sceneId, @Query("book_union_id") String bookUnionId, @Query("chapter_union_id") String chapterUnionId, @Query("content_union_id") String contentUnionId, @Query("traceid") String traceId, @Query("learn_time") long learnTime, @Query("video_duration") int videoDuration);

    @FormUrlEncoded
    @POST("v1/learn/report-list")
    Observable<BaseRespCh<BookStudyReportBean>> getStudyReportList(@Field("page") String page, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("v1/study/track/list")
    Observable<BaseRespCh<StudyTrackListBean>> getStudyTrackList(@Field("page") String page, @Field("limit") String limit);

    @GET("taskapi/v1/resource/user-task/info")
    Observable<BaseRespCh<VideoTaskInfoBean>> getTaskInfo(@Query("resource_type") String resourceType, @Query("resource") String resource);

    @GET("v1/ebook/column-list")
    Observable<BaseRespCh<StudyMaterialPdfFirstBean>> getUserColumList();

    @GET("bookapi/v2/encourage/user-encourage-info")
    Observable<BaseRespCh<GoldNumBean>> getUserEncourageInfo();

    /**
     * The query keys here are camelCase (chapterId, resourceId), unlike the snake_case keys
     * elsewhere, and must match the server exactly.
     */
    @GET("bookapi/v1/video/collect")
    Observable<BaseRespCh<VideoPlayListBean>> getVideoAnthologyList(@Query("chapterId") String chapterId, @Query("resourceId") int resourceId);

    @GET("bookapi/v1/scan/dot")
    Observable<BaseRespCh<VideoDotListBean>> getVideoDotList(@Query("unionid") String unionId);

    @FormUrlEncoded
    @POST("v1/learn/log")
    Observable<BaseRespCh<BookWatchHistoryBean>> getWatchHistoryList(@Field("page") String page, @Field("limit") String limit);

    /**
     * These body uploads type their data as Object, so nothing beyond the BaseRespCh wrapper is
     * mapped to a bean.
     */
    @POST("bookapi/v1/question/batch-add-wrong-question")
    Observable<BaseRespCh<Object>> addWrongQuestion(@Body PostWrongQuestionBean postWrongQuestionBean);

    @POST("bookapi/v1/scan/answer")
    Observable<BaseRespCh<Object>> uploadAnswers(@Body AnswerPostBean answerPostBean);

    @POST("bookapi/v2/learning-interact/upload")
    Observable<BaseRespCh<Object>> uploadAnswersNew(@Body AnswerPostNewBean answerPostBean);

    @FormUrlEncoded
    @POST("v1/scan/like")
    Observable<BaseRespCh<Object>> scanLike(@Field("content_id") String contentId, @Field("status") String status);

    @GET("v1/ebook/preview")
    Observable<BaseRespCh<ColumnPdfBean>> scanPdf(@Query("unionid") String unionId);

    /**
     * Two overloads share this Java name but hit different endpoints. This one has two fields and
     * posts to v1/learn/view, and Java picks the overload by argument count.
     */
    @FormUrlEncoded
    @POST("v1/learn/view")
    Observable<BaseRespCh<Object>> setUserVideoTimeUpload(@Field("content_id") String contentId, @Field("start_time") String startTime);

    /**
     * Nine-field overload posting to v1/learn/upload. Every value is a String, so numeric times
     * and progress must be formatted by the caller.
     */
    @FormUrlEncoded
    @POST("v1/learn/upload")
    Observable<BaseRespCh<Object>> setUserVideoTimeUpload(@Field("column_id") String columnId, @Field("min_column_id") String minColumnId, @Field("content_id") String contentId, @Field("content_type") String contentType, @Field("data_type") String dataType, @Field("start_time") String startTime, @Field("learn_time") String learnTime, @Field("process") String process, @Field("traceid") String traceId);

    /**
     * Reports progress against a user task and its parent task. resource and resource_type use the
     * same key names as the getTaskInfo query, while unit, value, interval_unit and action go as
     * ints.
     */
    @FormUrlEncoded
    @POST("taskapi/v1/user-task/progress")
    Observable<BaseRespCh<Object>> postPlayingProgress(@Field("user_task_uuid") String userTaskUuid, @Field("parent_task_uuid") String parentTaskUuid, @Field("unit") int unit, @Field("value") int value, @Field("interval_unit") int intervalUnit, @Field("resource") String resource, @Field("action") int action, @Field("resource_type") String resourceType);
}
