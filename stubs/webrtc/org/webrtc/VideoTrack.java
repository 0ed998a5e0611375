// Stand-in for the modified WebRTC SDK class org.webrtc.VideoTrack (keeps its sinks and SEI sinks; frames
// come only from its local source, SEI only from a decoded remote stream, which never arrives here).
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();
    private final List<SEISink> seiSinks = new CopyOnWriteArrayList<>();

    VideoTrack(String id) {
        super(id, VIDEO_TRACK_KIND);
    }

    public void addSink(VideoSink sink) {
        if (sink == null) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        }
        checkTrackExists();
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    public void addSEISink(SEISink sink) {
        checkTrackExists();
        if (sink != null && !seiSinks.contains(sink)) {
            seiSinks.add(sink);
        }
    }

    /** Hands a frame to every sink while the track is enabled. */
    void deliverFrame(VideoFrame frame) {
        if (isDisposed() || !enabled()) {
            return;
        }
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
    }

    @Override
    public void dispose() {
        sinks.clear();
        seiSinks.clear();
        super.dispose();
    }
}
