// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.type.MediaStreamType (offline stand-in).
package com.ss.bytertc.engine.type;

public enum MediaStreamType {
    RTC_MEDIA_STREAM_TYPE_AUDIO,
    RTC_MEDIA_STREAM_TYPE_VIDEO,
    RTC_MEDIA_STREAM_TYPE_BOTH
}
