// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.live.ByteRTCStreamMixingEvent (offline stand-in).
package com.ss.bytertc.engine.live;

public enum ByteRTCStreamMixingEvent {
    STREAM_MIXING_BASE,
    STREAM_MIXING_START,
    STREAM_MIXING_START_SUCCESS,
    STREAM_MIXING_START_FAILED,
    STREAM_MIXING_START_TIMEOUT,
    STREAM_MIXING_UPDATE,
    STREAM_MIXING_STOP,
    STREAM_MIXING_STOP_SUCCESS
}
