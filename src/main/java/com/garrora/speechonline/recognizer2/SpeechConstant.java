package com.garrora.speechonline.recognizer2;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * At 16000 Hz, mono, 16-bit PCM, one second of audio is 16000 samples or 32000 bytes.
 * AUDIO_SOURCE_COMMUNICATION holds the same value as
 * MediaRecorder.AudioSource.VOICE_COMMUNICATION.
 */
public class SpeechConstant {
    /**
     * 使用测试环境
     */
    public static final boolean isDebug = false;
    /**
     * 默认音频源，默认麦克风输入
     */
    public static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * 默认音频硬件采样频率为16000Hz
     */
    public static final int DEFAULT_SAMPLING_RATE = 16000;
    /**
     * 默认通道数，单通道
     */
    public static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    /**
     * 默认音频编码，PCM 16Bit
     */
    public static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Lame编码参数，MP3文件比特率
     */
    public static final int DEFAULT_LAME_MP3_BIT_RATE = 128;
    /**
     * Lame编码参数，MP3音频质量
     */
    public static final int DEFAULT_LAME_MP3_QUALITY = 7;
    /**
     * AudioSource.VOICE_COMMUNICATION
     * Please use this audio source with care, as it can result in reduced sound quality as device manufacturers may apply different signal processing to the voice path when this source is used.
     */
    public static final int AUDIO_SOURCE_COMMUNICATION = 7;

    /*
     * 应用对应的appKey
     */
    public static final String appKey = "";

}
