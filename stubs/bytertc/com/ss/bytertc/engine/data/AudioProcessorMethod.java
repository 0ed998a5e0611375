// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.AudioProcessorMethod (offline stand-in).
package com.ss.bytertc.engine.data;

public enum AudioProcessorMethod {
    AUDIO_FRAME_PROCESSOR_PLAYBACK
}
