package com.evrirex.parentsmeeting.modules.livevideo.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间内按页面（Context）登记的服务：put 登记某接口的实现，get 按接口取回，
 * 页面销毁时 clear 整页清除。
 */
public class ProxUtil {

    private static final ProxUtil sProxUtil = new ProxUtil();

    private final Map<Context, Map<Class<?>, Object>> contextMap = new HashMap<>();

    public static ProxUtil getProxUtil() {
        return sProxUtil;
    }

    public static <T> T getProvide(Context context, Class<T> clazz) {
        return sProxUtil.get(context, clazz);
    }

    public synchronized void put(Context context, Class<?> clazz, Object object) {
        Map<Class<?>, Object> map = contextMap.get(context);
        if (map == null) {
            map = new HashMap<>();
            contextMap.put(context, map);
        }
        map.put(clazz, object);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Context context, Class<T> clazz) {
        Map<Class<?>, Object> map = contextMap.get(context);
        if (map == null) {
            return null;
        }
        return (T) map.get(clazz);
    }

    public synchronized void remove(Context context, Class<?> clazz) {
        Map<Class<?>, Object> map = contextMap.get(context);
        if (map != null) {
            map.remove(clazz);
        }
    }

    public synchronized void clear(Context context) {
        contextMap.remove(context);
    }
}
