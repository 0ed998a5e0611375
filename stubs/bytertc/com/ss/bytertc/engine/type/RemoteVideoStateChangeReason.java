// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.type.RemoteVideoStateChangeReason (offline stand-in).
package com.ss.bytertc.engine.type;

public enum RemoteVideoStateChangeReason {
    REMOTE_VIDEO_STATE_CHANGE_REASON_NETWORK_RECOVERY
}
