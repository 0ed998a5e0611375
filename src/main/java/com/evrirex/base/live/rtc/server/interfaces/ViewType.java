package com.evrirex.base.live.rtc.server.interfaces;

/**
 * What of a user's view has to be redrawn.
 */
public enum ViewType {
    ALL,
    AUDIO,
    VIDEO
}
