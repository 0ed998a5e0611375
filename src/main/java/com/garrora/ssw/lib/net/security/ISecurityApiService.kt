/*
 * Retrofit declaration of one POST endpoint that takes a string-keyed map as its body and returns
 * a ResultEntity wrapping a SecurityEntity.
 */
package com.garrora.ssw.lib.net.security

import com.garrora.http.entity.ResultEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ISecurityApiService {
    companion object {
        const val SECURITY = "header_host_url:ssw"
    }

    @POST("/pdopen/api/session/msg/id")
    fun syncGetSession(@Body params: Map<String, @JvmSuppressWildcards Any>): Call<ResultEntity<SecurityEntity>>
}
