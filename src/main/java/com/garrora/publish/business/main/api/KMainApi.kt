/*
 * Retrofit endpoints for the shop home list, the home index and parent feedback. Each is a suspend
 * call that wraps its body in KapiResponse.
 */
package com.garrora.publish.business.main.api

import com.garrora.publish.business.main.bean.ShopHomeIndexBean
import com.garrora.publish.business.main.bean.ShopHomeListBean
import com.garrora.publish.business.main.bean.UserFeedbackBean
import com.garrora.publish.common.bean.KapiResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface KMainApi {
    /**
     * encoded = true stops Retrofit from escaping these parameters again; plain ints are
     * unaffected.
     */
    @GET("shopapi/v1/home/list")
    suspend fun getShopList(@Query(value = "page", encoded = true)page: Int,@Query(value = "limit", encoded = true)limit:Int):KapiResponse<ShopHomeListBean>

    //首页数据
    @GET("shopapi/v1/home/index")
    suspend fun getHomeIndex():KapiResponse<ShopHomeIndexBean>
    //用户反馈
    @POST("bookapi/v2/parent/feedback")
    suspend fun feedIssueBack(@Body backBean: UserFeedbackBean):KapiResponse<Any?>
}
