package com.garrora.evrirex.hybrid.download.okhttp;

import com.garrora.evrirex.hybrid.log.HybridLogManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each package download request: url, then status, length and time, or the failure.
 */
class HybridDownloadLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HybridLogManager.i("download start: " + request.url());
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            HybridLogManager.e("download failed: " + request.url() + " " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        long length = response.body() == null ? -1 : response.body().contentLength();
        HybridLogManager.i("download response: " + response.code() + " " + request.url()
                + " length:" + length + " (" + tookMs + "ms)");
        return response;
    }
}
