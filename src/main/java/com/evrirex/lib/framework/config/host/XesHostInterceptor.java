package com.evrirex.lib.framework.config.host;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 代码里写死的自有服务 host（*.example、evrirex.com）不走 XesHostRule，这里把这些请求改发到同一个基础 host
 * XesHostRule.BASE_HOST（系统属性 "evrirex.host"）：路径和参数不变，原 host 放在请求头 X-Forwarded-Host 里，
 * 服务端据此分开同一路径的不同 host。其它 host 的请求照常发出。
 * 例：https://api.mall.example/mall/search/hotwords -> BASE_HOST + /mall/search/hotwords，
 * X-Forwarded-Host: api.mall.example
 */
public class XesHostInterceptor implements Interceptor {

    /** 原 host 所在的请求头 */
    public static final String HEADER_ORIGINAL_HOST = "X-Forwarded-Host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (!isOwnHost(url.host())) {
            return chain.proceed(request);
        }
        HttpUrl base = HttpUrl.get(XesHostRule.BASE_HOST + url.encodedPath());
        HttpUrl to = base.newBuilder().encodedQuery(url.encodedQuery()).build();
        return chain.proceed(request.newBuilder().url(to).header(HEADER_ORIGINAL_HOST, url.host()).build());
    }

    /** 代码里写死的自有 host（*.example、evrirex.com） */
    public static boolean isOwnHost(String host) {
        return host.endsWith(".example") || host.equals("evrirex.com") || host.endsWith(".evrirex.com");
    }
}
