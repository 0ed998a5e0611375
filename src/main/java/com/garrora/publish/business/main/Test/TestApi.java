/*
 * Retrofit declarations for two requests to test/sign that carry the same four values, once as GET
 * query parameters and once as a POST form, each emitting the parsed BaseRespCh response.
 */
package com.garrora.publish.business.main.Test;

import com.garrora.publish.common.network.BaseRespCh;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TestApi {
    @GET("test/sign")
    public Observable<BaseRespCh<Object>> getTestSignForGet(@Query("q_string") String q_string, @Query("q_int") int q_int, @Query("q_url") String q_url, @Query("q_flost") float q_flost);

    @FormUrlEncoded
    @POST("test/sign")
    public Observable<BaseRespCh<Object>> getTestSignForPost(@Field("q_string") String q_string, @Field("q_int") int q_int, @Field("q_url") String q_url, @Field("q_flost") float q_flost);
}
