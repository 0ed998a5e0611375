/*
 * Reports WebSocket open, close and error events as debug analytics. Each method fills a fresh map
 * with the session identifiers sid, pid, assess_ref and functionName, adds reason or error where
 * given, and hands it to SpeechUmsAgent.umsAgentDebugOnline tagged with TAG.
 */
package com.garrora.speechonline.utils;

import com.garrora.speechonline.speechrecognizer.SpeechUmsAgent;

import java.util.HashMap;
import java.util.Map;

public class WebSocketASRLog {
    /**
     * Passed as the tag on every report, so all three kinds share one tag and differ only by their
     * keys.
     */
    private static final String TAG = "WebSocketASRLog";

    public static void webSocketOpenLog(String sid, String pid, String assess_ref, String functionName) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("pid", pid);
        params.put("assess_ref", assess_ref);
        params.put("functionName", functionName);
        SpeechUmsAgent.umsAgentDebugOnline(params, TAG);
    }

    /**
     * Arguments are stored as given; HashMap accepts null values, so a null reason becomes a null
     * entry under its key.
     */
    public static void webSocketCloseLog(String sid, String pid, String assess_ref, String functionName, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("pid", pid);
        params.put("assess_ref", assess_ref);
        params.put("functionName", functionName);
        params.put("reason", reason);
        SpeechUmsAgent.umsAgentDebugOnline(params, TAG);
    }

    public static void webSocketErrorLog(String sid, String pid, String assess_ref, String functionName, String error) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("pid", pid);
        params.put("assess_ref", assess_ref);
        params.put("functionName", functionName);
        params.put("error", error);
        SpeechUmsAgent.umsAgentDebugOnline(params, TAG);
    }
}
