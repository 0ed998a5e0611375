/*
 * An OkHttp interceptor that lets a preload request and a later identical request share one
 * response, keyed by an md5 of URL and body. A request that CacheUtil marks as accelerated first
 * registers an empty Cache under the key and goes to the network. It then stores the response in
 * that Cache and wakes a waiter. Any other request with a matching entry returns the stored data,
 * waits a bounded time for the preload to finish, or falls through to the network.
 */
package com.evrirex.common.acc.data;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.acc.annotation.DataAccelerated;
import com.evrirex.common.acc.data.cache.Cache;
import com.evrirex.common.acc.data.cache.CacheFetcherManager;
import com.evrirex.common.acc.data.util.CacheUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @description: 数据预加载拦截器
 */

public class DataPreloadInterceptor implements Interceptor {

    private static final String TAG = "Constants-PreLoad-TAG";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return doProceed(chain);
    }

    private Response doProceed(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Both sides must derive the same key from URL and body for a preloaded entry to be found.
        String md5 = CacheUtil.md5(originalRequest.url().toString(), originalRequest.body());
        Log.d(TAG, "doProceed: md5 -> " + md5);
        boolean acc = CacheUtil.isAccelerated(originalRequest);
        if (acc) {
            // 直接预装数据。。
            cachePrepare(originalRequest, md5);
        } else {
            Cache cache = CacheFetcherManager.getInstance().getCache(md5);
            if (cache != null) {
                // 先直接返回数据
                long start = System.currentTimeMillis();
                // While the preload is still in flight, this thread waits on the entry for at most
                // Constants.FETCHER_LOADING_TIMEOUT_3 milliseconds, or until the notify in
                // cacheSuccess releases it.
                if (cache.isLoading()) {
                    try {
                        // wait needs the entry's monitor, so the lock is taken on the object
                        // currently stored for the key. Any exception here, including an
                        // interrupt, expires the entry and falls through to the network.
                        synchronized (CacheFetcherManager.getInstance().getCache(md5)) {
                            cache.wait(Constants.FETCHER_LOADING_TIMEOUT_3);
                            Log.d(TAG, "doProceed: hit loading");
                            // After waking or timing out, a successful entry becomes the response;
                            // otherwise the entry is expired, so cacheSuccess will not fill it,
                            // and this request goes to the network.
                            if (cache.isSuccess()) {
                                Log.d(TAG, "doProceed: hit loading success");
                                long end = System.currentTimeMillis();
                                Log.d(TAG, "doProceed: hit time -> " + (end - start));
                                return CacheUtil.cache2Response(cache, originalRequest);
                            } else {
                                // 失效
                                cache.setExpired();
                                Log.d(TAG, "doProceed: hit not loading");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "doProceed: hit loading fail ");
                        cache.setExpired();
                    }
                } else {
                    // A finished entry that did not succeed is skipped, and the request goes to
                    // the network.
                    if (cache.isSuccess()) {
                        Log.d(TAG, "doProceed: hit success");
                        long end = System.currentTimeMillis();
                        Log.d(TAG, "doProceed: hit time -> " + (end - start));
                        return CacheUtil.cache2Response(cache, originalRequest);
                    }
                }
            }
        }
        // Reached on a miss, after a failed or timed-out wait, and for every accelerated request.
        Response response = chain.proceed(originalRequest);
        if (acc) {
            cacheSuccess(originalRequest, md5, response);
        }
        return response;
    }

    private void cacheSuccess(Request originalRequest, String md5, Response response) throws IOException {
        Cache cache = CacheFetcherManager.getInstance().getCache(md5);
        if (cache != null) {
            try {
                synchronized (CacheFetcherManager.getInstance().getCache(md5)) {
                    // If a waiter already gave up and expired the entry, the response is not
                    // stored, but notify still runs so a thread still waiting wakes up.
                    if (!cache.isExpired()) {
                        CacheUtil.response2Cache(originalRequest, response, cache);
                    }
                    cache.notify();
                    CacheFetcherManager.getInstance().putCache(md5, cache);
                    Log.d(TAG, "doProceed: hit cacheSuccess: notify");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void cachePrepare(Request originalRequest, String md5) {
        // With an empty key no placeholder is registered; otherwise the entry always uses the
        // memory strategy.
        if (!TextUtils.isEmpty(md5)) {
            Cache cache = Cache.newInstance(originalRequest.url().toString());
            cache.setMethod(originalRequest.method());
            cache.setMd5(md5);
            cache.setStrategy(DataAccelerated.CACHE_STRATEGY_MEMORY);
            CacheFetcherManager.getInstance().putCache(md5, cache);
        }
    }
}
