package com.evrirex.parentsmeeting.module.examquestion.widget;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into a WAV file (16 kHz, mono, 16 bit). Recording can be paused and
 * restarted; the time reported is the length of the audio written so far, in milliseconds.
 * onStart, onPause and onRestart are called on the caller's thread; onTimeUpdate and onStop on
 * the recording thread.
 */
public class ExamWavRecorder {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2;
    private static final int HEADER_SIZE = 44;

    private final File mFile;
    private final Object mLock = new Object();
    private AudioRecord mAudioRecord;
    private RecorderCallback mRecorderCallback;
    private volatile boolean isRecording;
    private volatile boolean isPause;

    public ExamWavRecorder(File file) {
        mFile = file;
    }

    public void setRecorderCallback(RecorderCallback callback) {
        mRecorderCallback = callback;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Opens the microphone and the file and starts the recording thread. Throws when the
     * microphone or the file cannot be opened.
     */
    public void start() throws IOException {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        if (bufferSize <= 0) {
            throw new IllegalStateException("record buffer size:" + bufferSize);
        }
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG,
                AUDIO_FORMAT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IllegalStateException("record init fail");
        }
        File parent = mFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        final RandomAccessFile out;
        try {
            out = new RandomAccessFile(mFile, "rw");
            out.setLength(0);
            out.write(new byte[HEADER_SIZE]);
        } catch (IOException e) {
            audioRecord.release();
            throw e;
        }
        mAudioRecord = audioRecord;
        isPause = false;
        isRecording = true;
        audioRecord.startRecording();
        if (mRecorderCallback != null) {
            mRecorderCallback.onStart();
        }
        final byte[] buffer = new byte[bufferSize];
        new Thread(new Runnable() {
            @Override
            public void run() {
                record(audioRecord, out, buffer);
            }
        }, "ExamWavRecorder").start();
    }

    private void record(AudioRecord audioRecord, RandomAccessFile out, byte[] buffer) {
        long dataLength = 0;
        try {
            while (isRecording) {
                synchronized (mLock) {
                    if (isPause) {
                        audioRecord.stop();
                        while (isPause && isRecording) {
                            try {
                                mLock.wait();
                            } catch (InterruptedException e) {
                                isRecording = false;
                            }
                        }
                        if (!isRecording) {
                            break;
                        }
                        audioRecord.startRecording();
                    }
                }
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataLength += read;
                    if (mRecorderCallback != null) {
                        mRecorderCallback.onTimeUpdate(dataLength * 1000 / BYTES_PER_SECOND);
                    }
                } else if (read < 0) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            isRecording = false;
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            audioRecord.release();
            try {
                writeHeader(out, dataLength);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mRecorderCallback != null) {
                mRecorderCallback.onStop();
            }
        }
    }

    public void pause() {
        synchronized (mLock) {
            if (!isRecording || isPause) {
                return;
            }
            isPause = true;
        }
        if (mRecorderCallback != null) {
            mRecorderCallback.onPause();
        }
    }

    public void reStart() {
        synchronized (mLock) {
            if (!isRecording || !isPause) {
                return;
            }
            isPause = false;
            mLock.notifyAll();
        }
        if (mRecorderCallback != null) {
            mRecorderCallback.onRestart();
        }
    }

    /**
     * Ends the recording; the recording thread finishes the WAV header and then calls onStop.
     */
    public void stop() {
        synchronized (mLock) {
            isRecording = false;
            isPause = false;
            mLock.notifyAll();
        }
    }

    private static void writeHeader(RandomAccessFile out, long dataLength) throws IOException {
        int channels = 1;
        int bitsPerSample = 16;
        long byteRate = (long) SAMPLE_RATE * channels * bitsPerSample / 8;
        byte[] header = new byte[HEADER_SIZE];
        writeString(header, 0, "RIFF");
        writeInt(header, 4, dataLength + 36);
        writeString(header, 8, "WAVE");
        writeString(header, 12, "fmt ");
        writeInt(header, 16, 16);
        writeShort(header, 20, 1);
        writeShort(header, 22, channels);
        writeInt(header, 24, SAMPLE_RATE);
        writeInt(header, 28, byteRate);
        writeShort(header, 32, channels * bitsPerSample / 8);
        writeShort(header, 34, bitsPerSample);
        writeString(header, 36, "data");
        writeInt(header, 40, dataLength);
        out.seek(0);
        out.write(header);
    }

    private static void writeString(byte[] header, int offset, String value) {
        for (int i = 0; i < value.length(); i++) {
            header[offset + i] = (byte) value.charAt(i);
        }
    }

    private static void writeInt(byte[] header, int offset, long value) {
        header[offset] = (byte) (value & 0xff);
        header[offset + 1] = (byte) ((value >> 8) & 0xff);
        header[offset + 2] = (byte) ((value >> 16) & 0xff);
        header[offset + 3] = (byte) ((value >> 24) & 0xff);
    }

    private static void writeShort(byte[] header, int offset, int value) {
        header[offset] = (byte) (value & 0xff);
        header[offset + 1] = (byte) ((value >> 8) & 0xff);
    }

    public interface RecorderCallback {
        /**
         * @param time length of the audio recorded so far, in milliseconds
         */
        void onTimeUpdate(long time);

        void onPause();

        void onRestart();

        void onStart();

        void onStop();
    }
}
