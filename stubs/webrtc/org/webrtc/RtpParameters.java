// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.RtpParameters (sender encodings).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpParameters {
    public static class Encoding {
        public String rid;
        public boolean active = true;
        public Integer maxBitrateBps;
        public Integer minBitrateBps;
        public Integer maxFramerate;
        public Double scaleResolutionDownBy;

        public Encoding(String rid, boolean active, Double scaleResolutionDownBy) {
            this.rid = rid;
            this.active = active;
            this.scaleResolutionDownBy = scaleResolutionDownBy;
        }

        Encoding copy() {
            Encoding copy = new Encoding(rid, active, scaleResolutionDownBy);
            copy.maxBitrateBps = maxBitrateBps;
            copy.minBitrateBps = minBitrateBps;
            copy.maxFramerate = maxFramerate;
            return copy;
        }
    }

    public final String transactionId;
    public final List<Encoding> encodings;

    RtpParameters(String transactionId, List<Encoding> encodings) {
        this.transactionId = transactionId;
        this.encodings = encodings;
    }

    RtpParameters copy(String newTransactionId) {
        List<Encoding> list = new ArrayList<>();
        for (Encoding encoding : encodings) {
            list.add(encoding.copy());
        }
        return new RtpParameters(newTransactionId, list);
    }
}
