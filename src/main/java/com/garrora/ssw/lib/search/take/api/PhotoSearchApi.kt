/*
 * Retrofit suspend call posting a string map body for a correction search, returning a nullable
 * ResultEntity.
 */
package com.garrora.ssw.lib.search.take.api

import com.garrora.http.entity.ResultEntity
import com.garrora.psearch.bean.FingerSearchEntity
import retrofit2.http.Body
import retrofit2.http.POST

interface PhotoSearchApi {

    /**
     * 纠搜
     */
    @POST("/pdopen/api/search/automaticbox")
    suspend fun getCorrectSearch(
        @Body body: Map<String, @JvmSuppressWildcards String>
    ): ResultEntity<FingerSearchEntity>?

}
