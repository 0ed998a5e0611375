// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.AudioTrack (keeps its volume).
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    private double volume = 1.0;

    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }

    public void setVolume(double volume) {
        checkTrackExists();
        this.volume = volume;
    }

    double volume() {
        return volume;
    }
}
