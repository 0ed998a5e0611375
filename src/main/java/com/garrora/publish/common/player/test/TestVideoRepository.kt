/*
 * Fetches a video's info by id through TestVideoApi, with the call wrapped by executeHttp from
 * BaseRepository, and returns a KapiResponse.
 */
package com.garrora.publish.common.player.test

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api

class TestVideoRepository : BaseRepository() {

    suspend fun getVideoInfo(videoId: String?): KapiResponse<TestAliVideoBean?> =
        executeHttp {
            Api.service(TestVideoApi::class.java)
                .getVideoInfo(videoId)
        }

}
