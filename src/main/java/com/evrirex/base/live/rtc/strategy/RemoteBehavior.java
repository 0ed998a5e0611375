package com.evrirex.base.live.rtc.strategy;

/**
 * Whether the streams of the other users are pulled when they join: muted audio or video is not
 * pulled until asked for.
 */
public class RemoteBehavior {

    private boolean mutePullAudio;
    private boolean mutePullVideo;

    public RemoteBehavior(boolean mutePullAudio, boolean mutePullVideo) {
        this.mutePullAudio = mutePullAudio;
        this.mutePullVideo = mutePullVideo;
    }

    public boolean isMutePullAudio() {
        return mutePullAudio;
    }

    public boolean isMutePullVideo() {
        return mutePullVideo;
    }
}
