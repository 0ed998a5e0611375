// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.utils.IAudioFrame): a block of PCM audio.
package com.ss.bytertc.engine.utils;

import com.ss.bytertc.engine.data.AudioChannel;
import com.ss.bytertc.engine.data.AudioSampleRate;

import java.nio.ByteBuffer;

public interface IAudioFrame {
    long timestamp_us();

    AudioSampleRate sample_rate();

    AudioChannel channel();

    ByteBuffer getDataBuffer();

    int data_size();
}
