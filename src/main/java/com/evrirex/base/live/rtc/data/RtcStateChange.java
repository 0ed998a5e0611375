package com.evrirex.base.live.rtc.data;

/**
 * Irc message telling that a user switched camera or microphone.
 */
public class RtcStateChange {

    public AudioStateChangeData data;

    /**
     * type 1: camera, enable 1 means on. type 2: microphone, enable 1 means on, and videoEnable
     * may carry the camera too ("1" on).
     */
    public static class AudioStateChangeData {
        public int type;
        public int enable;
        public String videoEnable;
    }
}
