/*
 * Retrofit service that posts a string map as the request body to wx_sdk/login and suspends until
 * the user data response arrives.
 */
package com.garrora.publish.sdk.login

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.UserDataBean
import retrofit2.http.Body
import retrofit2.http.POST

interface UserSdkApi {

    @POST("wx_sdk/login")
    suspend fun getUserSDK(@Body map: Map<String, String>): KapiResponse<UserDataBean>
}
