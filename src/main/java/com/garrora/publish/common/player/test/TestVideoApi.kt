/*
 * Declares a suspending Retrofit GET that fetches one video's info by video_id, wrapped in
 * KapiResponse.
 */
package com.garrora.publish.common.player.test

import com.garrora.publish.common.bean.KapiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface TestVideoApi {

    @GET("performapi/v1/search/video/get")
    suspend fun getVideoInfo(@Query("video_id") videoId: String?) : KapiResponse<TestAliVideoBean>

}
