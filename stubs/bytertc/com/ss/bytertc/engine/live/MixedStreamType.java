// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.live.MixedStreamType (offline stand-in).
package com.ss.bytertc.engine.live;

public enum MixedStreamType {
    MIXED_STREAM_TYPE_BY_SERVER
}
