/*
 * Fetches the login payload for a phone number by sending the phone and client id as a map to
 * getUserSDK on the study service, with executeHttp returning the result as a KapiResponse that
 * PBBUserMsg checks.
 */
package com.garrora.publish.common.login

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.UserDataBean
import com.garrora.publish.framework.network.Api
import com.garrora.publish.sdk.login.UserSdkApi

class SDKRepository : BaseRepository() {

    suspend fun getUserSDKRepository(
        phone: String,
        client_id: String
    ): KapiResponse<UserDataBean> =
        executeHttp {
            Api.serviceStudy(UserSdkApi::class.java).getUserSDK(
                mutableMapOf(
                    "phone" to phone,
                    "client_id" to client_id
                )
            )
        }
}
