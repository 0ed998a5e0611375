package com.evrirex.common.logerhelper.network;

import com.evrirex.lib.monitor.entity.AppMonitorNetworkEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

/**
 * 每个请求（Call）的网络监控记录：LogMonitorInterceptor 与 HttpEventListener 共同填写，
 * 请求结束写入监控后移除。
 */
public class HttpLogCache {

    private static volatile HttpLogCache sInstance;

    private final Map<Call, AppMonitorNetworkEntity> cache = new ConcurrentHashMap<>();

    public static HttpLogCache getInstance() {
        if (sInstance == null) {
            synchronized (HttpLogCache.class) {
                if (sInstance == null) {
                    sInstance = new HttpLogCache();
                }
            }
        }
        return sInstance;
    }

    public AppMonitorNetworkEntity get(Call call) {
        if (call == null) {
            return null;
        }
        return cache.get(call);
    }

    public void put(Call call, AppMonitorNetworkEntity entity) {
        if (call == null || entity == null) {
            return;
        }
        cache.put(call, entity);
    }

    public void remove(Call call) {
        if (call == null) {
            return;
        }
        cache.remove(call);
    }
}
