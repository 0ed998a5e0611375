// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.AudioSource (keeps its constraints).
package org.webrtc;

public class AudioSource {
    private final MediaConstraints constraints;
    private boolean disposed;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    MediaConstraints constraints() {
        return constraints;
    }

    public void dispose() {
        disposed = true;
    }
}
