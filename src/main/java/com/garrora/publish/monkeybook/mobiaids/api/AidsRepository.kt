/*
 * Fetches the work result for one grade and lecture by building the AidsApi service through
 * Api.serviceStudy and calling getWorks inside the base class's executeHttp.
 */
package com.garrora.publish.monkeybook.mobiaids.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.mobiaids.bean.AideWorkResult

class AidsRepository : BaseRepository() {

    suspend fun getAidsWorks(
        levelUnionId: String,
        lectureUnionId: String
    ): KapiResponse<AideWorkResult> {
        return executeHttp {
            Api.serviceStudy(AidsApi::class.java).getWorks(levelUnionId, lectureUnionId)
        }
    }
}
