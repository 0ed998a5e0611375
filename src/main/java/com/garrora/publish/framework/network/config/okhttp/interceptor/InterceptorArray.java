package com.garrora.publish.framework.network.config.okhttp.interceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * DESC 全局拦截器列表，按加入顺序生效
 */
public class InterceptorArray {
    public static final List<Interceptor> interceptors = new ArrayList<>();
    public static final List<Interceptor> networkInterceptors = new ArrayList<>();
}
