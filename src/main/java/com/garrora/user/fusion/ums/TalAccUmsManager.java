package com.garrora.user.fusion.ums;

import com.alibaba.fastjson.JSON;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Page events of the account SDK's own pages (show and interaction), written to the SDK log.
 */
public class TalAccUmsManager {
    private static final TalAccUmsManager instance = new TalAccUmsManager();

    private TalAccUmsManager() {
    }

    public static TalAccUmsManager getInstance() {
        return instance;
    }

    public void onShow(Map<String, String> attrs, String eventId, String eventName) {
        record("show", attrs, eventId, eventName);
    }

    public void onInterActive(Map<String, String> attrs, String eventId, String eventName) {
        record("interactive", attrs, eventId, eventName);
    }

    private void record(String type, Map<String, String> attrs, String eventId, String eventName) {
        Map<String, Object> event = new HashMap<>();
        event.put("type", type);
        event.put("eventid", eventId);
        event.put("name", eventName);
        event.put("time", System.currentTimeMillis());
        event.put("attr", attrs == null ? new HashMap<String, String>() : attrs);
        TalAccLoggerFactory.getLogger("TalAccUms").i(JSON.toJSONString(event));
    }
}
