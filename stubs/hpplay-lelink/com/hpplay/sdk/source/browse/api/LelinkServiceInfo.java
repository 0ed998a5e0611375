// Stand-in for the Lebo (hpplay) screen-casting SDK class of the same name (not served by Maven Central).
package com.hpplay.sdk.source.browse.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** A found receiver: its name and the discovery channels that reported it. */
public class LelinkServiceInfo {
    private String name;
    private final Map<Integer, Object> browserInfos = new HashMap<>();

    public String getName() {
        return name;
    }

    public Map<Integer, Object> getBrowserInfos() {
        return browserInfos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LelinkServiceInfo)) return false;
        LelinkServiceInfo that = (LelinkServiceInfo) o;
        return Objects.equals(name, that.name) && browserInfos.keySet().equals(that.browserInfos.keySet());
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, browserInfos.keySet());
    }
}
