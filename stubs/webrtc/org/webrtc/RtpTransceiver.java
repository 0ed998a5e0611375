// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.RtpTransceiver (keeps direction, sender,
// receiver and stream ids).
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RtpTransceiver {
    public enum RtpTransceiverDirection {
        SEND_RECV,
        SEND_ONLY,
        RECV_ONLY,
        INACTIVE,
        STOPPED
    }

    public static final class RtpTransceiverInit {
        private final RtpTransceiverDirection direction;
        private final List<String> streamIds;
        private final List<RtpParameters.Encoding> sendEncodings;

        public RtpTransceiverInit() {
            this(RtpTransceiverDirection.SEND_RECV);
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this(direction, Collections.emptyList(), Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds) {
            this(direction, streamIds, Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds,
                List<RtpParameters.Encoding> sendEncodings) {
            this.direction = direction;
            this.streamIds = new ArrayList<>(streamIds);
            this.sendEncodings = new ArrayList<>(sendEncodings);
        }

        RtpTransceiverDirection direction() {
            return direction;
        }

        List<String> streamIds() {
            return streamIds;
        }

        List<RtpParameters.Encoding> sendEncodings() {
            return sendEncodings;
        }
    }

    private final MediaStreamTrack.MediaType mediaType;
    private final RtpSender sender;
    private final RtpReceiver receiver;
    private final List<String> streamIds;
    private RtpTransceiverDirection direction;

    RtpTransceiver(MediaStreamTrack.MediaType mediaType, MediaStreamTrack sendTrack, RtpTransceiverInit init,
            MediaStreamTrack receiveTrack) {
        this.mediaType = mediaType;
        List<RtpParameters.Encoding> encodings = new ArrayList<>();
        for (RtpParameters.Encoding encoding : init.sendEncodings()) {
            encodings.add(encoding.copy());
        }
        if (encodings.isEmpty()) {
            encodings.add(new RtpParameters.Encoding(null, true, null));
        }
        this.sender = new RtpSender(sendTrack, encodings);
        this.receiver = new RtpReceiver(receiveTrack);
        this.streamIds = init.streamIds();
        this.direction = init.direction();
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    List<String> streamIds() {
        return streamIds;
    }

    public void stop() {
        direction = RtpTransceiverDirection.STOPPED;
    }

    void dispose() {
        sender.dispose();
        receiver.dispose();
    }
}
