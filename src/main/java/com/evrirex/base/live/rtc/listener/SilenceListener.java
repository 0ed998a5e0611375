package com.evrirex.base.live.rtc.listener;

/**
 * Result of a silence detection started for a stream: isSilence is true when nothing was heard
 * from uid within the detection time.
 */
public interface SilenceListener {

    void onDetection(long uid, boolean isSilence);
}
