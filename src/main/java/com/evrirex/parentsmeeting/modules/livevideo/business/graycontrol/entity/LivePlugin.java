package com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * A plugin (module) of a live class as the server sends it: its module id, whether it is
 * switched on for this class, and its properties (urls and settings by name).
 */
public class LivePlugin {
    public int moduleId;
    public boolean isAllowed;
    public Map<String, String> properties = new HashMap<>();
}
