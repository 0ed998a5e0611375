// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.DataChannel: no data channel ever opens
// without a connection, so callers only meet the type in their observers.
package org.webrtc;

public class DataChannel {
    private final String label;

    private DataChannel(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }
}
