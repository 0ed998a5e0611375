package com.garrora.speech.aiteacher;

import com.garrora.speech.speechrecognizer.PCMFormat;

/**
 * Recording settings of the AI-teacher speech module.
 */
public final class Constants {

    private Constants() {
    }

    /** PCM sample format of the recorder. */
    public static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;

    /** Samples read per encode step; sizes the encoder buffers. */
    public static final int AUDIO_BUFFER_SIZE = 2048;
}
