package com.evrirex.base.live.rtc.strategy;

/**
 * Whether the local audio and video are published when the room is joined.
 */
public class LocalBehavior {

    private boolean mutePushAudio;
    private boolean mutePushVideo;

    public LocalBehavior(boolean mutePushAudio, boolean mutePushVideo) {
        this.mutePushAudio = mutePushAudio;
        this.mutePushVideo = mutePushVideo;
    }

    public boolean isMutePushAudio() {
        return mutePushAudio;
    }

    public boolean isMutePushVideo() {
        return mutePushVideo;
    }
}
