/*
 * Shared recording and encoding settings: microphone input, 16 kHz mono 16-bit PCM, and LAME MP3
 * bit rate and quality. PcmDataEncodeThread passes the sampling rate, channel setting, bit rate
 * and quality to LameUtil.init.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.rtc;

import android.media.AudioFormat;
import android.media.MediaRecorder;

public class SpeechConstant {
    public static final String appKey = "";
    public static final boolean isDebug = false;

    /**
     * 录音来源 麦克风
     */
    public static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * 采样率16K
     */
    public static final int DEFAULT_SAMPLING_RATE = 16000;

    /**
     * 录制通道 单声道
     */
    public static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    /**
     * 量化的精度 16bit
     */
    public static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * 算法 PCM 格式外的参数设置, 这里均为默认
     * mp3的质量,0~9，0最好
     */
    public static final int DEFAULT_LAME_MP3_QUALITY = 7;
    public static final int DEFAULT_LAME_MP3_BIT_RATE = 128;
}
