package com.evrirex.parentsmeeting.module.browser.Utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

/**
 * Records from the microphone and hands every buffer on as it is read (for the page's own
 * recorder): 16-bit samples as shorts, 8-bit samples as bytes.
 */
public class InTimeAudioRecorder {
    /** The recorder could not be created with the given format. */
    public static final int ERROR_INIT = 1;
    /** Reading from the microphone failed. */
    public static final int ERROR_READ = 2;

    private int sampleRate;
    private int channelConfig;
    private int audioFormat;
    private int bufferSize;
    private AudioRecord audioRecord;
    private volatile boolean isRecording;

    public interface RecordStreamListener {
        void onStart();

        void onRecording(short[] bufferReadResult, int result, int recordTime);

        void onRecording(byte[] bufferReadResult, int result, int recordTime);

        void onFinish();

        void onError(int errorType);
    }

    /**
     * A sample rate of 0 means 16000.
     */
    public void createAudio(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate > 0 ? sampleRate : 16000;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        bufferSize = AudioRecord.getMinBufferSize(this.sampleRate, channelConfig, audioFormat);
        if (audioRecord != null && !isRecording) {
            audioRecord.release();
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, this.sampleRate, channelConfig, audioFormat, bufferSize);
        } catch (Exception e) {
            e.printStackTrace();
            audioRecord = null;
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void startRecord(final RecordStreamListener listener) {
        if (isRecording) {
            return;
        }
        if (audioRecord == null || bufferSize <= 0 || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            listener.onError(ERROR_INIT);
            return;
        }
        isRecording = true;
        final AudioRecord record = audioRecord;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long begin = SystemClock.elapsedRealtime();
                try {
                    record.startRecording();
                    listener.onStart();
                    boolean pcm8 = audioFormat == AudioFormat.ENCODING_PCM_8BIT;
                    while (isRecording) {
                        int recordTime = (int) (SystemClock.elapsedRealtime() - begin);
                        if (pcm8) {
                            byte[] buffer = new byte[bufferSize];
                            int result = record.read(buffer, 0, bufferSize);
                            if (result < 0) {
                                throw new IllegalStateException("read " + result);
                            }
                            if (result > 0) {
                                listener.onRecording(buffer, result, recordTime);
                            }
                        } else {
                            short[] buffer = new short[bufferSize / 2];
                            int result = record.read(buffer, 0, buffer.length);
                            if (result < 0) {
                                throw new IllegalStateException("read " + result);
                            }
                            if (result > 0) {
                                listener.onRecording(buffer, result, recordTime);
                            }
                        }
                    }
                    record.stop();
                    listener.onFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                    isRecording = false;
                    try {
                        record.stop();
                    } catch (Exception ignored) {
                    }
                    listener.onError(ERROR_READ);
                } finally {
                    record.release();
                }
            }
        }, "InTimeAudioRecorder").start();
    }

    /**
     * Ends the recording; the reading thread then reports onFinish.
     */
    public void stopRecord() {
        isRecording = false;
    }
}
