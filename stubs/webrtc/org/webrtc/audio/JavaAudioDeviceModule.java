// Stand-in for the modified WebRTC SDK class org.webrtc.audio.JavaAudioDeviceModule: it keeps its settings
// and callbacks. Recording only starts for a connected call, which never happens here, so the
// microphone is never opened; externally pushed audio is handed to the samples callback as recorded
// samples.
package org.webrtc.audio;

import android.content.Context;
import android.media.AudioFormat;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public enum AudioRecordStartErrorCode {
    }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);
    }

    public static class AudioSamples {
        private final int audioFormat;
        private final int channelCount;
        private final int sampleRate;
        private final byte[] data;

        public AudioSamples(int audioFormat, int channelCount, int sampleRate, byte[] data) {
            this.audioFormat = audioFormat;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.data = data;
        }

        public int getAudioFormat() {
            return audioFormat;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public byte[] getData() {
            return data;
        }
    }

    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private int sampleRate = 48000;
        private boolean useStereoInput;
        private boolean useStereoOutput;
        private AudioRecordErrorCallback audioRecordErrorCallback;
        private SamplesReadyCallback samplesReadyCallback;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setUseStereoInput(boolean useStereoInput) {
            this.useStereoInput = useStereoInput;
            return this;
        }

        public Builder setUseStereoOutput(boolean useStereoOutput) {
            this.useStereoOutput = useStereoOutput;
            return this;
        }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback audioRecordErrorCallback) {
            this.audioRecordErrorCallback = audioRecordErrorCallback;
            return this;
        }

        public Builder setSamplesReadyCallback(SamplesReadyCallback samplesReadyCallback) {
            this.samplesReadyCallback = samplesReadyCallback;
            return this;
        }

        public AudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }

    private final Context context;
    private final int sampleRate;
    private final boolean useStereoInput;
    private final boolean useStereoOutput;
    private final AudioRecordErrorCallback audioRecordErrorCallback;
    private final SamplesReadyCallback samplesReadyCallback;
    private boolean externalInput;
    private int externalSampleRate;
    private int externalChannels;
    private int externalBytesPerSample;
    private boolean released;

    private JavaAudioDeviceModule(Builder builder) {
        this.context = builder.context;
        this.sampleRate = builder.sampleRate;
        this.useStereoInput = builder.useStereoInput;
        this.useStereoOutput = builder.useStereoOutput;
        this.audioRecordErrorCallback = builder.audioRecordErrorCallback;
        this.samplesReadyCallback = builder.samplesReadyCallback;
    }

    @Override
    public synchronized void enableExternalAudioInput(boolean enable, int sampleRate, int channels,
            int bytesPerSample) {
        externalInput = enable;
        externalSampleRate = sampleRate;
        externalChannels = channels;
        externalBytesPerSample = bytesPerSample;
    }

    @Override
    public int sendRecordedBuffer(byte[] buffer, int length) {
        SamplesReadyCallback callback;
        int rate;
        int channels;
        synchronized (this) {
            if (released || !externalInput || buffer == null || length <= 0) {
                return -1;
            }
            callback = samplesReadyCallback;
            rate = externalSampleRate;
            channels = externalChannels;
        }
        byte[] copy = new byte[Math.min(length, buffer.length)];
        System.arraycopy(buffer, 0, copy, 0, copy.length);
        if (callback != null) {
            callback.onWebRtcAudioRecordSamplesReady(
                    new AudioSamples(AudioFormat.ENCODING_PCM_16BIT, channels, rate, copy));
        }
        return copy.length;
    }

    @Override
    public synchronized void release() {
        released = true;
    }
}
