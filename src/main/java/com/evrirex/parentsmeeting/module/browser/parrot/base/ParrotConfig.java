/*
 * Holds the recording input settings (source, sample rate, channel mask, PCM encoding, maximum
 * duration) and the output settings (bitrate, sample rate, quality) as plain mutable fields. The
 * Builder fills every field with defaults when it is constructed, and its setters overwrite one
 * field at a time. create returns that same instance, so builder calls made after create still
 * change a config already handed out. No value is range-checked.
 */
package com.evrirex.parentsmeeting.module.browser.parrot.base;

import android.media.AudioFormat;
import android.media.MediaRecorder;

public class ParrotConfig {
    private int audioSource;
    private int sampleRate;
    /**
     * Holds an AudioFormat channel mask rather than a count; getNumberOfChannels converts it.
     */
    private int audioChannel;
    private int audioFormat;
    private long maxDuration;
    private int outBitrate;
    private int outSampleRate;
    private int outQuality;

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(int audioChannel) {
        this.audioChannel = audioChannel;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getOutBitrate() {
        return outBitrate;
    }

    public void setOutBitrate(int outBitrate) {
        this.outBitrate = outBitrate;
    }

    public int getOutSampleRate() {
        return outSampleRate;
    }

    public void setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
    }

    public int getOutQuality() {
        return outQuality;
    }

    public void setOutQuality(int outQuality) {
        this.outQuality = outQuality;
    }

    public int getNumberOfChannels() {
        // Only CHANNEL_IN_STEREO maps to 2; any other mask gives 1, for example the default
        // CHANNEL_IN_MONO.
        return audioChannel == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    /**
     * Wraps one ParrotConfig created in the constructor; each setter returns this, so calls can be
     * chained.
     */
    @SuppressWarnings({"unused", "SameParameterValue"})
    public static class Builder {

        private final int DEFAULT_SAMPLE_RATE = 16000;
        private final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
        private final int DEFAULT_AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
        private final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
        // Long.MAX_VALUE as the default leaves the recording with no practical length limit.
        private final long DEFAULT_MAX_DURATION = Long.MAX_VALUE;

        private final int DEFAULT_OUT_SAMPLE_RATE = 16000;
        private final int DEFAULT_OUT_BITRATE = 128;
        private final int DEFAULT_OUT_QUALITY = 6;
        private final ParrotConfig config;

        public Builder() {
            config = new ParrotConfig();
            config.setSampleRate(DEFAULT_SAMPLE_RATE);
            config.setAudioChannel(DEFAULT_AUDIO_CHANNEL);
            config.setAudioSource(DEFAULT_AUDIO_SOURCE);
            config.setAudioFormat(DEFAULT_AUDIO_FORMAT);
            config.setMaxDuration(DEFAULT_MAX_DURATION);
            config.setOutBitrate(DEFAULT_OUT_BITRATE);
            config.setOutSampleRate(DEFAULT_OUT_SAMPLE_RATE);
            config.setOutQuality(DEFAULT_OUT_QUALITY);
        }

        public Builder setSampleRate(int rate) {
            config.setSampleRate(rate);
            return this;
        }

        // AudioSource 设置不对外提供
        private Builder setAudioSource(int source) {
            config.setAudioSource(source);
            return this;
        }

        // The parameter named config shadows the field, so this.config is needed to reach the
        // builder's instance.
        public Builder setAudioChannel(int config) {
            this.config.setAudioChannel(config);
            return this;
        }

        public Builder setAudioFormat(int format) {
            config.setAudioFormat(format);
            return this;
        }


        /**
         * 设定最大录制时间
         */
        public Builder setMaxDuration(long duration) {
            config.setMaxDuration(duration);
            return this;
        }

        public Builder setOutBitrate(int bitrate) {
            config.setOutBitrate(bitrate);
            return this;
        }

        public Builder setOutSampleRate(int rate) {
            config.setOutSampleRate(rate);
            return this;
        }

        public Builder setOutQuality(int quality) {
            config.setOutQuality(quality);
            return this;
        }

        public ParrotConfig create() {
            // Returns the builder's own instance rather than a copy; calling it twice yields the
            // same object.
            return config;
        }

    }
}
