package com.garrora.speechonline.recognizer2;

import java.util.HashMap;
import java.util.Map;

/**
 * One analytics event for the speech services: the event name goes under "logtype", the step
 * number under "sno", and every other field is a plain string pair. getData() is what
 * UmsAgentManager.systemLog receives.
 */
public class AiLogHashMap {

    private final Map<String, String> data = new HashMap<>();

    public AiLogHashMap(String logType) {
        data.put("logtype", logType);
    }

    public AiLogHashMap addSno(String sno) {
        data.put("sno", sno);
        return this;
    }

    public AiLogHashMap put(String key, String value) {
        data.put(key, value);
        return this;
    }

    public Map<String, String> getData() {
        return data;
    }
}
