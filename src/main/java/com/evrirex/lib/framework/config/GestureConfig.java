package com.evrirex.lib.framework.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 手势识别服务的 key 表。外部服务的 key 不随源码提供，均为空串：服务因此不开启。
 */
public class GestureConfig {
    public static final Map<String, String> map = new HashMap<>();

    static {
        map.put("gesture_appkey", "");
        map.put("gesture_secretkey", "");
        map.put("gesture_accessKey", "");
        map.put("gesture_accessSecret", "");
    }
}
