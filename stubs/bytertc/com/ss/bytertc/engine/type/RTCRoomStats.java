// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.type.RTCRoomStats): room statistics.
package com.ss.bytertc.engine.type;

public class RTCRoomStats {
    public int rtt;
    public long txBytes;
    public long rxBytes;
    public int txAudioKBitRate;
    public int rxAudioKBitRate;
    public int txVideoKBitRate;
    public int rxVideoKBitRate;
    public float txLostrate;
    public float rxLostrate;
    public double cpuAppUsage;
    public double cpuTotalUsage;
}
