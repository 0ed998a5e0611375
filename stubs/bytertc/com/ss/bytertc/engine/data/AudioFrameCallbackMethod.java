// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.AudioFrameCallbackMethod (offline stand-in).
package com.ss.bytertc.engine.data;

public enum AudioFrameCallbackMethod {
    AUDIO_FRAME_CALLBACK_RECORD,
    AUDIO_FRAME_CALLBACK_REMOTE_USER
}
