/*
 * Declares the Retrofit endpoints for code login, guest login, task lookup and register-source
 * reporting. Each returns an RxJava Observable of a BaseRespCh wrapper, so nothing is sent until a
 * caller subscribes.
 */
package com.garrora.publish.business.main.api;

import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.bean.UserDataBean;
import com.garrora.publish.common.network.BaseRespCh;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginAPI {


    /**
     * Form-encoded login with a tal_code and client id. This call and touristLogin are the only
     * ones here that carry the isAddTokenAndUserID:no header.
     */
    @FormUrlEncoded
    @Headers({"isAddTokenAndUserID:no"})
    @POST("v2/user/auth/code-login")
    Observable<BaseRespCh<UserDataBean>> getLoginCode(@Field("tal_code") String talCode, @Field("client_id") String registerId, @Field("register_source") int sources);

    /**
     * A plain GET that sends both identifiers as query parameters.
     */
    @GET("taskapi/v1/user-task/info")
    Observable<BaseRespCh<TaskInfoBean>> getTaskInfo(@Query("user_task_uuid") String taskUUid, @Query("sub_uuid") String subUuid);

    @FormUrlEncoded
    @Headers({"isAddTokenAndUserID:no"})
    @POST("ucenter/v1/user/auth/tourist-login")
    Observable<BaseRespCh<UserDataBean>> touristLogin(@Field("tal_token") String talToken, @Field("client_id") String clientId,@Field("device_id") String deviceId,@Field("versionNum") String versionNum);

    /**
     * Sends the register source as the only form field and carries no extra header.
     */
    @FormUrlEncoded
    @POST("ucenter/v1/user/profile/update-register-source")
    Observable<BaseRespCh<Object>> reportOpenInstallId(@Field("register_source") int source);

}
