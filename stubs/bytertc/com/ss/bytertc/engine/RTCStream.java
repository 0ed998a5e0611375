// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.RTCStream): a stream published in a room.
package com.ss.bytertc.engine;

public class RTCStream {
    public String userId;
    public boolean isScreen;
    public boolean hasVideo;
    public boolean hasAudio;
}
