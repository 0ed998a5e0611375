/*
 * Declares the bookshelf-side Retrofit endpoints: shelf editing, book lists and details, learning
 * plans, tasks and rewards, encouragement popovers and ranking, banners, and account checks. Each
 * call yields an Observable of a BaseRespCh-wrapped bean and sends its request on subscription.
 * Form calls send @Field values, and bookrackEdit posts a BookEditPostBean as the body.
 */
package com.garrora.publish.course.api;

import com.garrora.publish.common.network.BaseRespCh;
import com.garrora.publish.course.bean.BookEditPostBean;
import com.garrora.publish.course.bean.MyLevelRankingBean;
import com.garrora.publish.course.bean.ParentAuthorizationBean;
import com.garrora.publish.course.bean.PopoverBean;
import com.garrora.publish.course.bean.SdkBannerListBean;
import com.garrora.publish.course.bean.ShelfGiftConfigBean;
import com.garrora.publish.course.bean.ShelfPlanBean;
import com.garrora.publish.course.bean.ShelfTaskBean;
import com.garrora.publish.course.bean.ShelfTaskRewardBean;
import com.garrora.publish.course.bean.ShelfUserAskCheck;
import com.garrora.publish.course.bean.StudyInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShelApi {
    @POST("bookapi/v2/bookrack/edit")
    Observable<BaseRespCh<Object>> bookrackEdit(@Body BookEditPostBean bookEditPostBean);

    @GET("basicapi/v1/user/user-service-check")
    Observable<BaseRespCh<ShelfUserAskCheck>> getAskUserServiceCheck(@Query("service_type") int serviceType);

    /**
     * A POST that takes no parameters at all.
     */
    @POST("v1/banner/list")
    Observable<BaseRespCh<SdkBannerListBean>> getHomeSdkBanner();

    @GET("bookapi/v2/encourage/my-level-ranking")
    Observable<BaseRespCh<MyLevelRankingBean>> getMyLevelRanking();

    @GET("bookapi/v2/encourage/parent-authorization")
    Observable<BaseRespCh<ParentAuthorizationBean>> getParentAuthorization();

    @GET("bookapi/v2/bookrack/learning-plan-list")
    Observable<BaseRespCh<ShelfPlanBean>> getPlanList();

    @GET("bookapi/v2/encourage/popover/list")
    Observable<BaseRespCh<PopoverBean>> getPopOverList();

    @GET("bookapi/v2/encourage/school-open-gift/conf")
    Observable<BaseRespCh<ShelfGiftConfigBean>> getShelfGift();

    /**
     * getZPBookDetail sends the same unionid field and reads the same BookList type, but under the
     * basicapi prefix instead of bookapi.
     */
    @FormUrlEncoded
    @POST("bookapi/v1/bookrack/book-detail")
    Observable<BaseRespCh<StudyInfoBean.BookData.BookList>> getStudyBookDetail(@Field("unionid") String unionId);

    /**
     * Unlike the CourseAPI paged calls, page and limit go as ints here, and the reply is a
     * BookData page.
     */
    @FormUrlEncoded
    @POST("bookapi/v2/bookrack/list")
    Observable<BaseRespCh<StudyInfoBean.BookData>> getStudyBookList(@Field("page") int page, @Field("limit") int limit);

    @GET("bookapi/v2/task-center/learning-task-list")
    Observable<BaseRespCh<ShelfTaskBean>> getTaskList();

    /**
     * The reward is claimed by task_user_id, an int, not by a task uuid.
     */
    @FormUrlEncoded
    @POST("bookapi/v2/task-center/receive-task-reward")
    Observable<BaseRespCh<ShelfTaskRewardBean>> getTaskWard(@Field("task_user_id") int taskUserId);

    @FormUrlEncoded
    @POST("basicapi/v1/bookrack/book-detail")
    Observable<BaseRespCh<StudyInfoBean.BookData.BookList>> getZPBookDetail(@Field("unionid") String unionId);

    /**
     * Posted after a popover has been shown. level_id and type identify which popover the server
     * removes from getPopOverList.
     */
    @FormUrlEncoded
    @POST("bookapi/v2/encourage/popover/del")
    Observable<BaseRespCh<Object>> popOverShown(@Field("level_id") String levelId, @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/user/account/bind-idcard")
    Observable<BaseRespCh<Object>> submitUserRole(@Field("card_name") String cardName, @Field("card_number") String cardNumber);
}
