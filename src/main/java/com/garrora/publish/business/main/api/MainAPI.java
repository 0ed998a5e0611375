/*
 * Declares the Retrofit endpoints behind the main screens: logout and account removal, app upgrade
 * info, profile edits, the message center, activation codes, purchased courses and services,
 * coupons, aggregated user data, settings sync and interest tags. Each method returns an RxJava
 * Observable wrapping BaseRespCh, so a request goes out only when a caller subscribes. Form
 * methods send named fields, @Body methods send an object through the configured converter, and a
 * few pass a uid header. Several profile methods share one path and differ only in the fields they
 * send.
 */
package com.garrora.publish.business.main.api;

import com.google.gson.JsonObject;
import com.garrora.publish.business.main.bean.ActivatePostBean;
import com.garrora.publish.business.main.bean.BookAlreadyRewakeCourseResultBean;
import com.garrora.publish.business.main.bean.BookAppUpdateAllBean;
import com.garrora.publish.business.main.bean.BookMsgNumberBean;
import com.garrora.publish.business.main.bean.BookMyActiveInterestListBean;
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusConfigBean;
import com.garrora.publish.business.main.bean.BookMyReawakeResultWhetherSignBean;
import com.garrora.publish.business.main.bean.BookMyRewakeResultBean;
import com.garrora.publish.business.main.bean.BookRewakeCode;
import com.garrora.publish.business.main.bean.MainCouponUnusedListBean;
import com.garrora.publish.business.main.bean.MsgChannelBean;
import com.garrora.publish.business.main.bean.MsgNoticeBean;
import com.garrora.publish.business.main.bean.MsgPostBean;
import com.garrora.publish.business.main.bean.MsgSubListBean;
import com.garrora.publish.business.main.bean.MyModuleRequest;
import com.garrora.publish.business.main.bean.PriorityWebData;
import com.garrora.publish.business.main.bean.PriorityWebPostData;
import com.garrora.publish.business.main.bean.ShopHomeIndexBean;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.bean.BookStudyReportNumberBean;
import com.garrora.publish.common.network.BaseRespCh;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainAPI {

    /**
     * A POST with no parameters; the response body is not used as typed data.
     */
    @POST("v2/user/auth/logout")
    Observable<BaseRespCh<Object>> getLogoutInfo();

    /**
     * Sends the chosen reason id together with the client id.
     */
    @FormUrlEncoded
    @POST("v1/auth/destroy-account")
    Observable<BaseRespCh<Object>> getLogOffResult(@Field("reason_id") int id,@Field("client_id") String clientId);

    @POST("appframe/v1/app/version/upgrade-info")
    Observable<BaseRespCh<BookAppUpdateAllBean>> getAppUpdate();

    /**
     * v1/user/profile/modify is shared by several methods; each sends only its own fields, here
     * just birthday.
     */
    @FormUrlEncoded
    @POST("v1/user/profile/modify")
    Observable<BaseRespCh<Object>> modifyUserBirthday(@Field("birthday") String birthday);

    /**
     * Builds the same request as setUserInfoGradeModify: one grade_id field to the same path.
     */
    @FormUrlEncoded
    @POST("v1/user/profile/modify")
    Observable<BaseRespCh<Object>> modifyUserGrade(@Field("grade_id") String gradeId);

    @GET("v1/learn/unread")
    Observable<BaseRespCh<BookStudyReportNumberBean>> getStudyReportNumber();


    @POST("appframe/v1/user/message/count")
    Observable<BaseRespCh<BookMsgNumberBean>> getMailUnReadMsgNum();

    /**
     * limit caps how many of the newest messages come back.
     */
    @FormUrlEncoded
    @POST("appframe/v1/user/message/newest")
    Observable<BaseRespCh<MsgNoticeBean>> getPushUnReadList(@Field("limit") int limit);

    @FormUrlEncoded
    @POST("appframe/v1/user/message/list")
    Observable<BaseRespCh<MsgSubListBean>> getSubMsgList(@Field("cid") String cid, @Field("last_msg_id") String lastMsgId, @Field("page") Integer page, @Field("page_size") int pageSize);

    /**
     * Sends the channel id and the last message id shown.
     */
    @FormUrlEncoded
    @POST("appframe/v1/user/message/expose")
    Observable<BaseRespCh<Object>> postExposeMsg(@Field("cid") String cid, @Field("last_msg_id") String last_msg_id);

    /**
     * The MsgPostBean is serialized as the request body rather than as form fields.
     */
    @POST("appframe/v1/user/message/read")
    Observable<BaseRespCh<Object>> postReadMsg(@Body MsgPostBean data);

    @POST("appframe/v1/user/message/channel-list")
    Observable<BaseRespCh<List<MsgChannelBean>>> getMsgChannelList();

    /**
     * The request fields come from the PriorityWebPostData body.
     */
    @POST("appframe/v1/user/notice/get")
    Observable<BaseRespCh<PriorityWebData>> getPriorityWebInfo(@Body PriorityWebPostData postData);

    @FormUrlEncoded
    @POST("v1/user/profile/modify")
    Observable<BaseRespCh<Object>> setUserInfoGradeModify(@Field("grade_id") String gradeID);

    @FormUrlEncoded
    @POST("v1/user/profile/modify")
    Observable<BaseRespCh<Object>> setUserInfoGenderModify(@Field("gender") int gender);

    /**
     * Province and city codes go in one request so both change together.
     */
    @FormUrlEncoded
    @POST("v1/user/profile/modify")
    Observable<BaseRespCh<Object>> setUserInfoCityModify(@Field("province_code") String provinceCode, @Field("city_code") String cityCode);

    /**
     * The type query selects which config the server returns.
     */
    @GET("basicapi/v1/common/config")
    Observable<BaseRespCh<BookMyCardServiceStatusConfigBean>> getMyCardServiceStatusConfig(@Query("type") String type);

    @GET("shopapi/v1/home/index")
    Observable<BaseRespCh<ShopHomeIndexBean>> getHomeIndex();

    /**
     * Sends the role id with the client type and device id.
     */
    @FormUrlEncoded
    @POST("appframe/v1/user/role/update")
    Observable<BaseRespCh<Object>> uploadUserRole(@Field("user_role_id") int role, @Field("client_type") int clientType,@Field("device_id") String deviceId);


    /**
     * Sends the scanned image, its URL and its time as form fields, and returns the code read from
     * it.
     */
    @FormUrlEncoded
    @POST("basicapi/v1/activation/scan-code")
    Observable<BaseRespCh<BookRewakeCode>> getScanRewakeCode(@Field("image") String image, @Field("image_url") String image_url,
                                                             @Field("img_time") String img_time);



    /**
     * Redeems a code by serial number and password. The sign order id and the user_has_sign flag
     * travel with it, so the result can depend on an earlier sign check.
     */
    @FormUrlEncoded
    @POST("basicapi/v1/activation/use-code")
    Observable<BaseRespCh<BookMyRewakeResultBean>> getBookMyReawakeResult(@Field("code_sn") String codeSn,
                                                                          @Field("code_pwd") String codePwd,
                                                                          @Field("sign_order_id") String signOrderId,
                                                                          @Field("user_has_sign") int user_has_sign);



    /**
     * Asks whether the given user has signed the order, and returns the answer as
     * BookMyReawakeResultWhetherSignBean.
     */
    @FormUrlEncoded
    @POST("order/v1/sign/status")
    Observable<BaseRespCh<BookMyReawakeResultWhetherSignBean>> getBookMyReawakeResultWhetherSign(@Field("user_id") String userId,
                                                                                                 @Field("sign_order_id") String signOrderId);


    /**
     * The uid goes in a request header, and page and limit are string query values.
     */
    @GET("basicapi/v1/course/list")
    Observable<BaseRespCh<BookAlreadyRewakeCourseResultBean>> getAlreadyReawakeResult(@Header("uid") String uid, @Query("page") String page, @Query("limit") String limit);

    /**
     * Paged like getAlreadyReawakeResult, with the uid header and string page and limit.
     */
    @GET("basicapi/v1/user/service-list")
    Observable<BaseRespCh<BookMyActiveInterestListBean>> getActiveInterestResult(@Header("uid") String uid, @Query("page") String page, @Query("limit") String limit);

    @POST("activityapi/v1/coupon/user/unused")
    Observable<BaseRespCh<MainCouponUnusedListBean>> getUnusedCoupon();

    /**
     * Returns raw JsonObject data, so callers read its fields themselves.
     */
    @POST("v2-9/aggregation/mine/user-info")
    Observable<BaseRespCh<JsonObject>> getUserData(@Body MyModuleRequest myModuleRequest);

    /**
     * Takes the same MyModuleRequest body as getUserData and also returns an untyped JsonObject.
     */
    @POST("aggregation/v1/mine/user-status")
    Observable<BaseRespCh<JsonObject>> getUserStatus(@Body MyModuleRequest myModuleRequest);

    @POST("bookapi/v2/encourage/invitation/activate")
    Observable<BaseRespCh<Object>> activate(@Body ActivatePostBean postData);

    /**
     * One generic key/value pair per call, with both sent as strings.
     */
    @FormUrlEncoded
    @POST("v1/user/settings/sync")
    Observable<BaseRespCh<Object>> changeSettingConfig(@Field("key") String key,@Field("value") String value);

    /**
     * The whole tag list is sent as one JSON body.
     */
    @POST("appframe/v1/tag/interest-tag/add")
    Observable<BaseRespCh<Object>> uploadInterestTags(@Body BookGradeInfoBean.InterestTagsUploadListBean postData);
}
