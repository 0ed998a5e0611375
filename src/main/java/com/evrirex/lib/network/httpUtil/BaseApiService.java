package com.evrirex.lib.network.httpUtil;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * NetModel 使用的通用接口：地址通过 {url} 传入
 */
public interface BaseApiService {

    @POST("{url}")
    Observable<String> json(@Path("url") String url, @Body String body);

    @GET("{url}")
    Observable<String> executeGetString(@Path("url") String url, @QueryMap Map<String, String> paramsMap);
}
