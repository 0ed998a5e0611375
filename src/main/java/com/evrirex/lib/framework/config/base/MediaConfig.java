package com.evrirex.lib.framework.config.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放器服务的账号与密钥表（debug / release），key 为名称加业务线 id。
 * 外部服务的账号、密钥不随源码提供，均为空串：该服务因此不开启。
 */
public class MediaConfig {

    private static final String[] BUSINESS_LINES = {"10", "20", "30"};

    private static final String[] KEYS = {"psId", "psPwd", "psAppId", "psClientKey", "secretKey"};

    public static final Map<String, String> videoMapDebug = new HashMap<>();

    public static final Map<String, String> videoMapRelease = new HashMap<>();

    static {
        for (String line : BUSINESS_LINES) {
            for (String key : KEYS) {
                videoMapDebug.put(key + line, "");
                videoMapRelease.put(key + line, "");
            }
        }
    }
}
