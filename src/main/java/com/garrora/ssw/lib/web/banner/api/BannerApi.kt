/*
 * Declares a suspend POST call that sends banner query fields as the request body and returns a
 * ResultEntity-wrapped BannerBean.
 */
package com.garrora.ssw.lib.web.banner.api

import com.garrora.http.entity.ResultEntity
import com.garrora.ssw.lib.web.banner.bean.BannerBean
import retrofit2.http.Body
import retrofit2.http.POST

interface BannerApi {
    @POST("/pdopen/api/base/video/banner")
    suspend fun getBannerData(@Body map: Map<String, String>): ResultEntity<BannerBean>
}
