package com.garrora.evrirex.hybrid.net.okhttp;

import com.garrora.evrirex.hybrid.config.HybridGlobalData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds to each config request the headers naming the caller: platform, SDK version and
 * product id.
 */
class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("platform", "android")
                .header("sdk_version", "1.0.19");
        String productId = HybridGlobalData.get().getProductId();
        if (productId != null) {
            builder.header("productId", productId);
        }
        return chain.proceed(builder.build());
    }
}
