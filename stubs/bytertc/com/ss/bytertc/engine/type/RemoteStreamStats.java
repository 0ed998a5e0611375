// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.type.RemoteStreamStats): remote stream statistics.
package com.ss.bytertc.engine.type;

public class RemoteStreamStats {
    public String uid;
    public RemoteAudioStats audioStats = new RemoteAudioStats();
    public RemoteVideoStats videoStats = new RemoteVideoStats();
}
