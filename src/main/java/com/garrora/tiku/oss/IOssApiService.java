/*
 * Retrofit declaration of the request that fetches upload credentials; OssHelper passes the
 * credential type in the query map under "func".
 */
package com.garrora.tiku.oss;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface IOssApiService {
    String SSW_NEW = "header_host_url:ssw";

    /**
     * 初始化 阿里云oss 上报参数
     */
    @Headers(SSW_NEW)
    @GET("/api/base/oupsts")
    Observable<OssResultEntity<OssEntity>> OssInitNew(@QueryMap Map<String, Object> maps);
}
