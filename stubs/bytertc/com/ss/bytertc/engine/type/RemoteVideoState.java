// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.type.RemoteVideoState (offline stand-in).
package com.ss.bytertc.engine.type;

public enum RemoteVideoState {
    REMOTE_VIDEO_STATE_STOPPED,
    REMOTE_VIDEO_STATE_STARTING,
    REMOTE_VIDEO_STATE_DECODING,
    REMOTE_VIDEO_STATE_FROZEN,
    REMOTE_VIDEO_STATE_FAILED
}
