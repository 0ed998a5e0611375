// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.type.NetworkQualityStats): network quality of one user.
package com.ss.bytertc.engine.type;

public class NetworkQualityStats {
    public String uid;
    public int txQuality;
    public int rxQuality;
}
