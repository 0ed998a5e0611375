package com.garrora.publish.framework.network.config.okhttp.interceptor;

import com.garrora.publish.framework.network.config.okhttp.OkConfig;

import java.util.List;

import okhttp3.Interceptor;

/**
 * DESC 拦截器配置
 */
public interface IInterceptorConfig {

    OkConfig addInterceptor(Interceptor interceptor);

    OkConfig addNetworkInterceptor(Interceptor interceptor);

    List<Interceptor> getInterceptors();

    List<Interceptor> getNetworkInterceptors();
}
