package com.evrirex.lib.framework.config.base;

import com.evrirex.lib.framework.config.host.XesHostRule;

import java.util.HashMap;
import java.util.Map;

/**
 * 日志上报的 appid/appkey 与 host 表，key 为名称加业务线 id。
 * appid/appkey 不随源码提供，均为空串；host 为自有服务的基础 host。
 */
public class LogConfig {

    private static final String[] BUSINESS_LINES = {"10", "20", "30"};

    private static final String[] ID_KEYS = {"monitorAppId", "unifyAppId", "liveApmAppId", "performAppId",
            "monitorAppKey", "unifyAppKey", "liveApmAppKey", "performAppKey"};

    private static final String[] HOST_KEYS = {"monitorHost", "unifyHost", "liveApmHost", "performHost"};

    public static final Map<String, String> logIdConfig = new HashMap<>();

    static {
        for (String line : BUSINESS_LINES) {
            for (String key : ID_KEYS) {
                logIdConfig.put(key + line, "");
            }
            for (String key : HOST_KEYS) {
                logIdConfig.put(key + line, XesHostRule.BASE_HOST);
            }
        }
    }
}
