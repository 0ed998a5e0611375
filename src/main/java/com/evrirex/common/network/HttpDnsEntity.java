/*
 * Cache entry pairing a host with its resolved IP text and the time it was stored. Equality is by
 * host only, and two null hosts count as equal.
 */
package com.evrirex.common.network;

import android.text.TextUtils;

public class HttpDnsEntity {
    public String host;
    public String ips;
    public long time;
    private final long LIVE_TIME = 1 * 60 * 1000;

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof HttpDnsEntity)) {
            return false;
        }
        return TextUtils.equals(((HttpDnsEntity) obj).host, this.host);
    }

    /**
     * Live only while under 45 000 ms old, which is LIVE_TIME's 60 000 ms minus 15 000. An entry
     * stored 44 999 ms ago is live; one stored 45 000 ms ago is not. A stored time in the future
     * gives a negative diff and counts as live.
     */
    public boolean isLive() {
        long now = System.currentTimeMillis();
        long diff = now - time;

        /** 本地只缓存45秒*/
        if (diff < LIVE_TIME - 15000) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        long now = System.currentTimeMillis();
        long diff = now - time;
        return "host=" + host + "," + diff + "";
    }
}
