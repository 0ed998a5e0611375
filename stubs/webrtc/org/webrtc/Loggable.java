// Stand-in for the WebRTC SDK (modified fork) interface org.webrtc.Loggable.
package org.webrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
