// Stand-in for the modified WebRTC SDK class org.webrtc.MediaStreamTrack (keeps id, kind, enabled flag, audio sinks).
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    public enum State {
        LIVE,
        ENDED
    }

    public enum MediaType {
        MEDIA_TYPE_AUDIO,
        MEDIA_TYPE_VIDEO
    }

    private final String id;
    private final String kind;
    private boolean enabled = true;
    private State state = State.LIVE;
    private final List<AudioRenderSink> audioRenderers = new CopyOnWriteArrayList<>();

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        checkTrackExists();
        enabled = enable;
        return true;
    }

    public State state() {
        return state;
    }

    /** Adds a sink for the decoded audio of this track (remote audio only arrives once connected). */
    public void addRederer(AudioRenderSink sink) {
        checkTrackExists();
        if (sink != null && !audioRenderers.contains(sink)) {
            audioRenderers.add(sink);
        }
    }

    List<AudioRenderSink> audioRenderers() {
        return audioRenderers;
    }

    public void dispose() {
        audioRenderers.clear();
        state = State.ENDED;
    }

    boolean isDisposed() {
        return state == State.ENDED;
    }

    void checkTrackExists() {
        if (state == State.ENDED) {
            throw new IllegalStateException("MediaStreamTrack has been disposed.");
        }
    }
}
