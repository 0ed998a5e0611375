// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.RtpReceiver (keeps its track and observer;
// no packet ever arrives, so the observer is never called).
package org.webrtc;

import java.util.UUID;

public class RtpReceiver {
    public interface Observer {
        void onFirstPacketReceived(MediaStreamTrack.MediaType mediaType);
    }

    private final String id = UUID.randomUUID().toString();
    private final MediaStreamTrack track;
    private Observer observer;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public String id() {
        return id;
    }

    public void SetObserver(Observer observer) {
        this.observer = observer;
    }

    void dispose() {
        track.dispose();
        observer = null;
    }
}
