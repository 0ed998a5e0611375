// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.type.StreamRemoveReason (offline stand-in).
package com.ss.bytertc.engine.type;

public enum StreamRemoveReason {
    STREAM_REMOVE_REASON_NORMAL,
    STREAM_REMOVE_REASON_PUBLISH_FAILED
}
