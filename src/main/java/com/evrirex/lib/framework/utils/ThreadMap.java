/*
 * Process-wide singleton that keeps a separate String-to-Object map for each Thread, held in an
 * outer HashMap keyed by the Thread object. Every method that touches the maps is synchronized on
 * the instance, and the overloads without a thread use the calling thread. Entries stay until
 * getAndRemoveKey or clear removes them, and a thread's inner map is dropped only by clear.
 */
package com.evrirex.lib.framework.utils;

import java.util.HashMap;

/**
 * 按线程存储键值的单例
 */
public class ThreadMap {
    /**
     * volatile supports the double-checked locking below. The second null check inside the lock
     * stops two racing threads from creating two instances.
     */
    private static volatile ThreadMap mInstance = null;
    private HashMap<Thread, HashMap<String, Object>> mapHashMap = new HashMap<>();

    public static ThreadMap getInstance() {
        if (mInstance == null) {
            synchronized (ThreadMap.class) {
                if (mInstance == null) {
                    mInstance = new ThreadMap();
                }
            }
        }
        return mInstance;
    }

    public void addKey(String key, Object value) {
        addKey(Thread.currentThread(), key, value);
    }

    public synchronized void addKey(Thread thread, String key, Object value) {
        HashMap<String, Object> map = mapHashMap.get(thread);
        // The inner map is created on the first write for a thread. Writing an existing key
        // replaces its value.
        if (map == null) {
            map = new HashMap<>();
            mapHashMap.put(thread, map);
        }
        map.put(key, value);
    }

    public Object getKey(String key) {
        return getKey(Thread.currentThread(), key);
    }

    /**
     * 获取并且移除当前线程中的key
     */
    public Object getAndRemoveKey(String key) {
        return getAndRemoveKey(Thread.currentThread(), key);
    }

    /**
     * Returns null when the thread has no map, when the key is absent, and when the key is mapped
     * to null.
     */
    public synchronized Object getKey(Thread thread, String key) {
        HashMap<String, Object> map = mapHashMap.get(thread);
        if (map != null) {
            return map.get(key);
        }
        return null;
    }

    /**
     * 获取并且移除某个线程中的key
     */
    public synchronized Object getAndRemoveKey(Thread thread, String key) {
        HashMap<String, Object> map = mapHashMap.get(thread);
        if (map != null) {
            // Removes only this key. The thread's inner map stays in place even when it becomes
            // empty.
            return map.remove(key);
        }
        return null;
    }

    public void clear() {
        clear(Thread.currentThread());
    }

    public synchronized void clear(Thread thread) {
        HashMap<String, Object> map = mapHashMap.get(thread);
        if (map != null) {
            map.clear();
            // Removing the outer entry as well as emptying the map means a later addKey for this
            // thread starts a fresh inner map.
            mapHashMap.remove(thread);
        }
    }

}
