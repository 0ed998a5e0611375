package com.evrirex.lib.cache;

/**
 * 键值缓存的通用接口
 */
public interface Cache {

    boolean put(Object key, Object value);

    Object get(Object key);

    boolean remove(Object key);

    void clear();

    /**
     * @return 存储了多少个 key
     */
    int size();
}
