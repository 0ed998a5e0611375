package com.evrirex.base.live.rtc.server.interfaces;

/**
 * Marks a party that may interrupt the stream sync of a team rtc server.
 */
public interface SyncRtcInterrupter {
}
