package com.evrirex.parentsmeeting.modules.livevideo.util;

/**
 * Helpers over the engine's remote video states (0 stopped, 1 starting, 2 decoding, 3 frozen, 4 failed).
 */
public class AgoraUtils {
    public static final int REMOTE_VIDEO_STATE_DECODING = 2;

    /** True while the remote video is being decoded, that is, it plays. */
    public static boolean isPlay(int state) {
        return state == REMOTE_VIDEO_STATE_DECODING;
    }
}
