/*
 * Feeds microphone PCM into an AudioCore that records audio to a muxer. Call prepare first, since
 * it creates the core and fills the recorder settings in the shared MediaMakerConfig; then call
 * startRecording, which registers one listener with the Microphone singleton, and stopRecording,
 * which removes it. The start, stop and prepare steps run under the syncOp lock.
 */
package com.garrora.publish.monkeybook.web.record.client;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.common.mic.Microphone;
import com.garrora.publish.monkeybook.web.record.core.audio.AudioCore;
import com.garrora.publish.monkeybook.web.record.encorder.MediaMuxerWrapper;
import com.garrora.publish.monkeybook.web.record.filter.softaudiofilter.BaseSoftAudioFilter;
import com.garrora.publish.monkeybook.web.record.model.MediaMakerConfig;
import com.garrora.publish.monkeybook.web.record.model.RecordConfig;

public class AudioClient {

    /**
     * Lock shared by prepare, startRecording, stopRecording and destroy so that the core and the
     * listener change together.
     */
    private final Object syncOp = new Object();

    private static String TAG = "AudioClient";

    private AudioCore softAudioCore;
    long startTime = 0;

    private Microphone.PCMByteListener mPCMByteListener;
    MediaMakerConfig mediaMakerConfig; // 配置参数

    public AudioClient(MediaMakerConfig parameters) {
        this.mediaMakerConfig = parameters;
    }

    public boolean prepare(RecordConfig recordConfig) {
        BookLogger.d(TAG, "prepare start");

        synchronized (syncOp) {
            // Set before the core is built and prepared, so the config it is handed already holds
            // this value.
            mediaMakerConfig.audioBufferQueueNum = 5;
            softAudioCore = new AudioCore(mediaMakerConfig);

            // On failure this returns before the recorder fields below are written, so the config
            // keeps its earlier recorder values.
            if (!softAudioCore.prepare(recordConfig)) {
                BookLogger.e(TAG, "prepare error");
                return false;
            }
            mediaMakerConfig.audioRecoderFormat = AudioFormat.ENCODING_PCM_16BIT;
            mediaMakerConfig.audioRecoderChannelConfig = AudioFormat.CHANNEL_IN_MONO;
            // One slice is a tenth of a second of samples, e.g. a 44100 Hz AAC rate gives a slice
            // of 4410 and a buffer of 8820.
            mediaMakerConfig.audioRecoderSliceSize = mediaMakerConfig.mediacodecAACSampleRate / 10;
            mediaMakerConfig.audioRecoderBufferSize = mediaMakerConfig.audioRecoderSliceSize * 2;//缓冲区搞大点，不要丢数据
            mediaMakerConfig.audioRecoderSource = MediaRecorder.AudioSource.DEFAULT;
            mediaMakerConfig.audioRecoderSampleRate = mediaMakerConfig.mediacodecAACSampleRate;
        }

        return true;
    }


    public boolean startRecording(MediaMuxerWrapper muxer) {
        BookLogger.d(TAG, "startRecording");

        synchronized (syncOp) {
            if (softAudioCore != null) {
                softAudioCore.startRecording(muxer);
            }
            // Registering only when no listener exists keeps repeated starts from adding a second
            // listener, which would queue every buffer twice.
            if (mPCMByteListener == null) {
                mPCMByteListener = new Microphone.PCMByteListener() {
                    @Override
                    public void onAudio(byte[] pcm) {
                        // Null or empty buffers are dropped before they reach the core.
                        if (pcm == null || pcm.length <= 0) return;
                        if (softAudioCore != null) softAudioCore.queueAudio(pcm);
                    }
                };
                Microphone.getInstance().addPCMByteListener(mPCMByteListener);
            }

            startTime = System.currentTimeMillis();
        }

        return true;
    }

    public boolean stopRecording() {
        BookLogger.d(TAG, "stopRecording");

        synchronized (syncOp) {
            if (softAudioCore != null) {
                softAudioCore.stop();
            }
            if (mPCMByteListener != null) {
                // Clearing the field lets the next startRecording register a fresh listener.
                Microphone.getInstance().removePCMByteListener(mPCMByteListener);
                mPCMByteListener = null;
            }
        }

        return true;
    }

    public boolean destroy() {
        BookLogger.d(TAG, "destroy");

        synchronized (syncOp) {

        }

        return true;
    }

    /**
     * The three filter methods use softAudioCore without the lock and need prepare to have created
     * it.
     */
    public void setSoftAudioFilter(final BaseSoftAudioFilter baseSoftAudioFilter) {
        softAudioCore.setAudioFilter(baseSoftAudioFilter);
    }

    public BaseSoftAudioFilter acquireSoftAudioFilter() {
        return softAudioCore.acquireAudioFilter();
    }

    public void releaseSoftAudioFilter() {
        softAudioCore.releaseAudioFilter();
    }
}
