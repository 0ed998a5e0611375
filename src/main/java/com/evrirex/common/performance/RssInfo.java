/*
 * Serializable holder of three long memory figures, processRssKb, vmSize and lastUpdateTime;
 * toString prints only the first two.
 */
package com.evrirex.common.performance;

import java.io.Serializable;

public class RssInfo implements Serializable {

    public long processRssKb;
    public long lastUpdateTime;
    public long vmSize;

    @Override
    public String toString() {
        return "RssInfo{" +
                "totalPss=" + processRssKb +
                ", vmSize=" + vmSize +
                '}';
    }
}
