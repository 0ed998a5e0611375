package cc.dot.rtc.utils;

import org.webrtc.MediaConstraints;

/**
 * Constraints for the SDP offers the engine creates.
 */
public class MediaConstraintUtil {

    private MediaConstraintUtil() {
    }

    /** An offer that asks to receive both audio and video. */
    public static MediaConstraints offerConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        return constraints;
    }
}
