// Stand-in for the video player SDK class com.aliyun.player.VidPlayerConfigGen: extra play settings for a vid source.
package com.aliyun.player;

import java.util.LinkedHashMap;
import java.util.Map;

public class VidPlayerConfigGen {
    private final Map<String, String> config = new LinkedHashMap<>();

    public void addPlayerConfig(String key, String value) {
        config.put(key, value);
    }
}
