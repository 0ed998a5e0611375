package com.evrirex.common.base;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 按 Activity 保存的对象：每个 Activity 以类型为键保存一份，Activity 销毁时 clear
 */
public class ContextInstance {
    private static final ContextInstance INSTANCE = new ContextInstance();
    private final Map<Activity, Map<Class<?>, Object>> instances = new WeakHashMap<>();

    private ContextInstance() {
    }

    public static ContextInstance getInstance() {
        return INSTANCE;
    }

    public synchronized <T> void put(Activity activity, Class<T> tClass, T t) {
        if (activity == null || tClass == null) {
            return;
        }
        Map<Class<?>, Object> map = instances.get(activity);
        if (map == null) {
            map = new HashMap<>();
            instances.put(activity, map);
        }
        map.put(tClass, t);
    }

    public synchronized <T> T get(Activity activity, Class<T> tClass) {
        if (activity == null) {
            return null;
        }
        Map<Class<?>, Object> map = instances.get(activity);
        if (map == null) {
            return null;
        }
        return tClass.cast(map.get(tClass));
    }

    /**
     * 清除该 Activity 保存的所有对象
     */
    public synchronized void clear(Activity activity) {
        if (activity != null) {
            instances.remove(activity);
        }
    }
}
