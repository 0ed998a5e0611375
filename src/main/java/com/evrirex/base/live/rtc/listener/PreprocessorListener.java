package com.evrirex.base.live.rtc.listener;

/**
 * Receives the pcm audio gathered by RTCDatePreprocessor, one frame of audioFrameSize bytes at a
 * time.
 */
public interface PreprocessorListener {

    void onDatePrepare(byte[] buffer, int audioFrameSize);
}
