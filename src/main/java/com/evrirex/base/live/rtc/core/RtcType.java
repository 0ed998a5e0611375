package com.evrirex.base.live.rtc.core;

/**
 * How a business reaches rtc: through its own engine, or through a channel of a shared engine.
 */
public enum RtcType {
    Engine,
    Channel
}
