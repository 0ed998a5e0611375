package com.evrirex.lib.framework.config.host;

import java.util.HashMap;
import java.util.Map;

/**
 * 各业务线的接口 host 表，key 为 host 名加业务线 id（见 AppHostInfo.getIdByKey）。
 * 所有自有服务都指向同一个基础 host：系统属性 "evrirex.host"，默认本机 http://127.0.0.1:8080。
 */
public class XesHostRule {

    /** 基础 host，可用 -Devrirex.host=http://host:port 改 */
    public static final String BASE_HOST = trimEnd(System.getProperty("evrirex.host", "http://127.0.0.1:8080"));

    /** 同一 host 的 websocket 形式 */
    public static final String BASE_WS_HOST = BASE_HOST.replaceFirst("^http", "ws");

    /** 业务线 id：网校、高中、素养（学科） */
    private static final String[] BUSINESS_LINES = {"10", "20", "30"};

    private static final String[] HTTP_KEYS = {"mainUrl", "studyCenter", "touch", "laoshi", "laoshi_lec",
            "loginNew", "expapi", "account", "imapp", "teampk", "appComment", "arts", "home", "mall",
            "psotMessageReport", "record", "studentBigLive", "hbProd", "hbDebug", "sharePrefix", "live",
            "liveChinese", "artsH5", "primaryChinese", "artsWXEN", "groupGameTcp", "liveLog", "assembly",
            "studentChs", "umsApp", "chineseLog", "monitorProperty", "openai", "lecturepie",
            "pschat_config", "pschat_config_debug", "pschat_config_url", "pschat_log", "pschat_log_url",
            "xueyan_web", "api_center"};

    private static final String[] WS_KEYS = {"wssopenai"};

    public static final Map<String, String> map = new HashMap<>();

    static {
        for (String key : HTTP_KEYS) {
            for (String line : BUSINESS_LINES) {
                map.put(key + line, BASE_HOST);
            }
        }
        for (String key : WS_KEYS) {
            map.put(key, BASE_WS_HOST);
            for (String line : BUSINESS_LINES) {
                map.put(key + line, BASE_WS_HOST);
            }
        }
    }

    private static String trimEnd(String host) {
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }
}
