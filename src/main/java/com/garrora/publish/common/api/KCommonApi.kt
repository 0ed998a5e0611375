/*
 * Declares the Retrofit endpoints for user profile, settings, grade config, China area config and
 * Cocos component data, each as a suspend function. Relative paths resolve against the base URL of
 * the Retrofit instance that creates this interface. The form-encoded profile call sends its
 * single field as a urlencoded POST body.
 */
package com.garrora.publish.common.api

import com.garrora.publish.common.bean.BookChinaAreaBean
import com.garrora.publish.common.bean.BookGradeInfoBean
import com.garrora.publish.common.bean.CocosTemplateBean
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.UserDataBean
import com.garrora.publish.common.bean.UserSettingsBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface KCommonApi {
    /**
     * 用户信息
     */
    @FormUrlEncoded
    @POST("v1/user/profile/info")
    suspend fun getUseInfoResult(@Field("fileds") fileds: String): KapiResponse<UserDataBean>

    /**
     * 用户设置信息
     */
    @POST("v1/user/settings/list")
    suspend fun getSettingList(): KapiResponse<UserSettingsBean>

    /**
     * 获取年级信息
     */
    @POST("appframe/v1/app/config/list")
    suspend fun getGradeInfoResult(): KapiResponse<BookGradeInfoBean>

    /**
     * 获取中国区域地图信息
     */
    @POST("appframe/v1/app/config/china-area")
    suspend fun getChinaAreaResult(@Body requestBody: RequestBody): KapiResponse<BookChinaAreaBean>

    /**
     * Adds the header special: yes to this request only, and appends env as a query parameter,
     * e.g. env=test gives component/list?env=test.
     */
    @Headers("special:yes")
    @GET("bookapi/v2/cocos/component/list")
    suspend fun getCocosComponentList(@Query("env") env: String): KapiResponse<CocosTemplateBean>

    @GET
    suspend fun getCocosConfig(@Url url: String): CocosTemplateConfig
}
