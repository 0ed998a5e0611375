// Stand-in for the 3T (wushuangtech) RTC expansion bean of the same name (not served by Maven Central).
package com.wushuangtech.expansion.bean;

import java.util.HashMap;
import java.util.Map;

/** The destination channels of a media relay, keyed by channel id. */
public class ChannelMediaRelayConfiguration {
    private final Map<String, ChannelMediaInfo> destChannelMediaInfos = new HashMap<>();

    public Map<String, ChannelMediaInfo> getDestChannelMediaInfos() {
        return destChannelMediaInfos;
    }
}
