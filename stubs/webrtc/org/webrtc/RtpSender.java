// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.RtpSender (keeps its track and parameters).
package org.webrtc;

import java.util.List;
import java.util.UUID;

public class RtpSender {
    private final String id = UUID.randomUUID().toString();
    private MediaStreamTrack track;
    private RtpParameters parameters;
    private String lastTransactionId;

    RtpSender(MediaStreamTrack track, List<RtpParameters.Encoding> encodings) {
        this.track = track;
        this.parameters = new RtpParameters(null, encodings);
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }

    /** Returns a copy tagged with a new transaction id; only the latest copy may be set back. */
    public RtpParameters getParameters() {
        lastTransactionId = UUID.randomUUID().toString();
        return parameters.copy(lastTransactionId);
    }

    public boolean setParameters(RtpParameters newParameters) {
        if (newParameters == null || lastTransactionId == null
                || !lastTransactionId.equals(newParameters.transactionId)
                || newParameters.encodings.size() != parameters.encodings.size()) {
            return false;
        }
        parameters = newParameters.copy(null);
        lastTransactionId = null;
        return true;
    }

    void dispose() {
        track = null;
    }
}
