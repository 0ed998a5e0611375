/*
 * Resolves the websocket addresses for the online speech services. A value from the cloud-control
 * map is preferred, and a fixed local address is used when none is usable. Each public getter asks
 * getCloudHost for its type, and only the ASR type reads a map entry, which counts only if
 * checkValid accepts it.
 */
package com.garrora.publish.monkeybook.assess.cloud.asrHost;

import android.text.TextUtils;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.assess.cloud.MonkeyCloudControlSdk;

import java.util.Map;

public class AiServiceHost {

    public static final String ORAL = "oral";
    public static final String ASR = "asr";

    public static String getAsrHost() {
        String url = getCloudHost(ASR);
        if (url == null || url.length() == 0) {
            BookLogger.d(AiServiceHost.class.getSimpleName(), "asr在线识别服务，使用本地配置");
            //关闭云控后，使用本地地址链接
            return "wss://speech.example/airtasr";
        }
        return url;
    }

    public static String getOralHost() {
        String url = getCloudHost(ORAL);
        if (url == null || url.length() == 0) {
            BookLogger.d(AiServiceHost.class.getSimpleName(), "oral 在线识别服务，使用本地配置");
            return "wss://speech.example/aispeech/dolphin/oral-realtime";
        }
        return url;
    }

    /**
     * Returns null when the type has no map entry that passes checkValid; callers treat that the
     * same as an empty string.
     */
    private static String getCloudHost(String type) {
        Map<String, String> cloudValue = MonkeyCloudControlSdk.getCloudValue();
        if (TextUtils.equals(type, ASR)) {
            String key = "app_ai_asr_url";
            String path = cloudValue.get(key);
            if (checkValid(path)) {
                BookLogger.d(AiServiceHost.class.getSimpleName(), "asr在线识别服务，使用云控配置");
                return path;
            }
        } else if (TextUtils.equals(type, ORAL)) {
        }
        return null;
    }

    /**
     * Accepts only non-empty strings with a wss prefix, so a blank entry or an http address falls
     * back to the local one.
     */
    private static boolean checkValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.startsWith("wss");
    }
}
