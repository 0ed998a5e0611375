package com.midatec.omni;

/**
 * Holds the per-user video delay record that the engines keep while a remote stream is frozen.
 */
public class AgoraEngine {

    /**
     * One remote user's freeze: isDelay is 1 while the stream is frozen, startTime is when the
     * freeze began (ms), roomId the room it happened in.
     */
    public static class DelayObject {
        public int isDelay;
        public long uid;
        public String roomId;
        public long startTime;
    }
}
