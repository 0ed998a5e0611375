package com.garrora.publish.common.api;

import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookTokenHealth;
import com.garrora.publish.common.bean.CommonScenesBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.network.BaseRespCh;
import com.garrora.publish.common.web.bean.SalePayModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints, with paths relative to the client's base URL. Each Observable sends its
 * request only when subscribed. Retrofit leaves null Field and Query values out of the request.
 * Some parameter names differ from what is sent: desc goes out as client_id, cardCode as unionid,
 * and the feedback book_name is sent although its doc omits it. FormUrlEncoded must accompany
 * every method that uses Field.
 */
public interface CommonApi {

    /**
     * Posted with no body and no parameters.
     */
    @POST("appframe/v1/app/config/basic")
    Observable<BaseRespCh<BookComConfigBean>> getAppConfig();

    /**
     * The cloud configuration comes back as a plain string-to-string map.
     */
    @POST("appframe/v1/app/config/cloud-list")
    Observable<BaseRespCh<Map<String, String>>> getAppConfigCloud();

    /**
     * 注销账号
     * @param reason 注销原因
     * @param desc client_id
     * @return BaseRespCh<Object>
     */
    @FormUrlEncoded
    @POST("v2/user/auth/destroy")
    Observable<BaseRespCh<Object>> getLogOffResult(@Field("reason_id") int reason,@Field("client_id") String desc);

    /**
     * 获取鉴权信息
     *
     * @param token token
     * @return BookTokenHealth
     */
    @FormUrlEncoded
    @POST("v2/user/auth/health")
    Observable<BaseRespCh<BookTokenHealth>> getTokenHealth(@Field("token") String token);

    /**
     * @param pay_record_no 本次支付流水号
     * @param pay_type      支付类型
     * @param pay_method    支付方式
     * @return
     */
    @FormUrlEncoded
    @POST("shopapi/v2/order/pay")
    Observable<BaseRespCh<SalePayModel>> salePay(@Field("pay_record_no") String pay_record_no,
                                                 @Field("pay_type") int pay_type,
                                                 @Field("pay_method") int pay_method);

    /**
     * 获取任务信息
     *
     * @param userTaskUUid userTaskUUid
     * @return TaskInfoBean
     */
    @GET("taskapi/v1/user-task/info")
    Observable<BaseRespCh<TaskInfoBean>> getTaskInfo(@Query("user_task_uuid") String userTaskUUid, @Query("sub_uuid") String sub_uuid);

    /**
     * 弹窗成功
     *
     * @param userTaskUUid userTaskUUid
     * @return Object
     */
    @FormUrlEncoded
    @POST("taskapi/v1/user-task/popup/success")
    Observable<BaseRespCh<Object>> popupSuccess(@Field("user_task_uuid") String userTaskUUid);


    /**
     * 获取分享文案
     *
     * @param cardCode unionid
     */
    @POST("v1/card/share")
    @FormUrlEncoded
    Observable<BaseRespCh<ShareBean>> getShareInfo(@Field("unionid") String cardCode);

    /**
     * 获取声音配置
     *
     */
    @GET("bookapi/v1/voice/config")
    Observable<BaseRespCh<CommonScenesBean>> getVoiceConfig();



    /**
     * 意见反馈
     * @param type 类型
     * @param label 标签
     * @param content 问题描述
     * @param source_image 源图（截图）
     * @param result_image 结果展示图
     * @param ans_image 答案标准图
     * @return
     */
    @FormUrlEncoded
    @POST("v1/correct/feedback/submit")
    Observable<BaseRespCh<Object>> feedback(@Field("type") int type, @Field("label") String label, @Field("content") String content,
                                           @Field("source_image") String source_image, @Field("result_image") String result_image, @Field("ans_image") String ans_image,
                                           @Field("book_name") String book_name);

}
