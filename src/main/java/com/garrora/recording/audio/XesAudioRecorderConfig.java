/*
 * Value object for the AudioRecord parameters: audio source, sample rate, channel mask and PCM
 * encoding. The defaults are the microphone at 16000 Hz, the default input channel and 16-bit PCM.
 * It also carries an optional data listener, which is not part of equality.
 */
package com.garrora.recording.audio;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import java.util.Objects;

/**
 *
 * 用于描述系统录音配置信息
 */
public class XesAudioRecorderConfig {

    private static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_DEFAULT;
    private static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Default rate in Hz, copied into the sample rate field when each object is built.
     */
    private int DEFAULT_SAMPLING_RATE = 16000;
    //录音的音频来源
    private int mAudioSource = DEFAULT_AUDIO_SOURCE;
    //录音的采样频率
    private int mSimpleRateInHz = DEFAULT_SAMPLING_RATE;
    //录制通道  AudioFormat.CHANNEL_CONFIGURATION_DEFAULT 已废弃
    private int mChannelConfig = DEFAULT_CHANNEL_CONFIG;
    //录制编码格式
    private int mAudioFormat = DEFAULT_AUDIO_FORMAT;

    /**
     * Carried with the config but ignored by equals and hashCode.
     */
    private IAudioDataListener audioDataListener;


    public XesAudioRecorderConfig() {
    }

    public XesAudioRecorderConfig(IAudioDataListener listener) {
        this.audioDataListener = listener;
    }

    public int getAudioSource() {
        return mAudioSource;
    }

    public void setAudioSource(int audioSource) {
        this.mAudioSource = audioSource;
    }

    public int getSimpleRateInHz() {
        return mSimpleRateInHz;
    }

    public void setSimpleRateInHz(int simpleRateInHz) {
        this.mSimpleRateInHz = simpleRateInHz;
    }

    public int getChannelConfig() {
        return mChannelConfig;
    }

    public void setChannelConfig(int channelConfig) {
        this.mChannelConfig = channelConfig;
    }

    public int getAudioFormat() {
        return mAudioFormat;
    }

    public void setAudioFormat(int audioFormat) {
        this.mAudioFormat = audioFormat;
    }

    public IAudioDataListener getAudioDataListener() {
        return audioDataListener;
    }

    public void setAudioDataListener(IAudioDataListener audioDataListener) {
        this.audioDataListener = audioDataListener;
    }

    /**
     * Compares only the four recording parameters, so the manager treats configs that differ only
     * in their listener as the same. For example, two default-constructed configs are equal even
     * if one of them has a listener.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        XesAudioRecorderConfig that = (XesAudioRecorderConfig) o;
        return mAudioSource == that.mAudioSource &&
                mSimpleRateInHz == that.mSimpleRateInHz &&
                mChannelConfig == that.mChannelConfig &&
                mAudioFormat == that.mAudioFormat;
    }

    /**
     * Hashes the same four fields that equals compares, which keeps the two methods consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mAudioSource, mSimpleRateInHz, mChannelConfig, mAudioFormat);
    }
}
