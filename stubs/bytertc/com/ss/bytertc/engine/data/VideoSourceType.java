// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.VideoSourceType (offline stand-in).
package com.ss.bytertc.engine.data;

public enum VideoSourceType {
    VIDEO_SOURCE_TYPE_EXTERNAL,
    VIDEO_SOURCE_TYPE_INTERNAL
}
