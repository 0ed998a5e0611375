/*
 * Thin repository over KMainApi. Each method builds a service through Api and runs the call inside
 * BaseRepository.executeHttp. It returns that KapiResponse to the caller unchanged.
 */
package com.garrora.publish.business.main.api

import com.garrora.publish.business.main.bean.ShopHomeIndexBean
import com.garrora.publish.business.main.bean.ShopHomeListBean
import com.garrora.publish.business.main.bean.UserFeedbackBean
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api

class MainRepository : BaseRepository() {


    suspend fun getShopList(page: Int,limit:Int): KapiResponse<ShopHomeListBean> {

        // A new service instance is requested from Api on every call.
        return executeHttp {
            Api.service(KMainApi::class.java).getShopList(page,limit)
        }
    }

    suspend fun getHomeIndex(): KapiResponse<ShopHomeIndexBean> {
        return executeHttp {
            Api.service(KMainApi::class.java).getHomeIndex()
        }
    }

    //学习地址   feedIssueBack         留言信息
    suspend fun feedIssueBack(backBean: UserFeedbackBean): KapiResponse<Any?> {
        return executeHttp {
            // Feedback uses Api.serviceStudy, not Api.service, so it goes through a separate
            // service builder from the two shop calls.
            Api.serviceStudy(KMainApi::class.java).feedIssueBack(backBean)
        }
    }

}
