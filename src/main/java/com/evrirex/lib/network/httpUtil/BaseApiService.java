package com.evrirex.lib.network.httpUtil;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * NetModel 使用的通用接口：地址通过 @Url 参数传入
 */
public interface BaseApiService {

    @POST
    Observable<String> json(@Url String url, @Body String body);

    @GET
    Observable<String> executeGetString(@Url String url, @QueryMap Map<String, String> paramsMap);
}
