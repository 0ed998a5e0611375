package com.evrirex.common.acc.data;

/**
 * 数据预加载的时间常量（毫秒）
 */
public class Constants {
    /** 预加载请求仍在进行时，页面请求等待它的最长时间 */
    public static final long FETCHER_LOADING_TIMEOUT_3 = 3000L;
    /** 预加载成功的数据在缓存中保留的时间 */
    public static final int FETCHER_CACHE_EXPIRE = 10000;
}
