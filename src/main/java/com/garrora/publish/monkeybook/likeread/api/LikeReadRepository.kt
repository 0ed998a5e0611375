/*
 * Gets the LikeReadApi service through Api.serviceStudy and runs the request inside
 * BaseRepository's executeHttp.
 */
package com.garrora.publish.monkeybook.likeread.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.main.bean.MyWorksBean

class LikeReadRepository: BaseRepository() {

    /**
     * The two ids pass straight through as the book_grade_unionid and book_lecture_unionid query
     * values.
     */
    suspend fun getMyLearn(levelId: String, lectureId: String): KapiResponse<MyWorksBean> {
        return executeHttp {
            Api.serviceStudy(LikeReadApi::class.java).getMyLearn(levelId, lectureId)
        }
    }
}
