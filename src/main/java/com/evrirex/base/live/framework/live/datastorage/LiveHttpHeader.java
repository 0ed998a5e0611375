package com.evrirex.base.live.framework.live.datastorage;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求公共的header key-value
 */
public class LiveHttpHeader {

    /**
     * 双直播请求需要带上的header
     */
    public static Map<String, String> doubleLiveHeaders = new HashMap<>();
}
