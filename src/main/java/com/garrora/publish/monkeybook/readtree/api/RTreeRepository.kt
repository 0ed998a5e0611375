/*
 * Loads reading tree data through suspend calls, each wrapping a Retrofit service request in
 * executeHttp from BaseRepository and returning the reply as a KapiResponse. The level content
 * comes from ReadTreeApi, while the unit list goes through BookApi.
 */
package com.garrora.publish.monkeybook.readtree.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.main.api.BookApi
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.readtree.bean.ReadingTreeListBean

class RTreeRepository : BaseRepository() {

    /**
     * 阅读树列表
     */
    suspend fun getLevelContent(levelId: String): KapiResponse<ReadingTreeListBean> {
        // Must be called from a coroutine, since both the wrapper and the service method suspend.
        return executeHttp {
            Api.serviceStudy(ReadTreeApi::class.java)
                .getLevelContent(levelId)
        }
    }

    /**
     * 阅读树 详情 切换册目录
     */
    suspend fun getUnitList(levelUnionId: String, lectureUnionId: String):
            KapiResponse<MkDetailUnitBean> {
        return executeHttp {
            // Uses BookApi rather than the matching getUnitList declared in ReadTreeApi.
            Api.serviceStudy(BookApi::class.java)
                .getUnitList(levelUnionId, lectureUnionId)
        }
    }


}
