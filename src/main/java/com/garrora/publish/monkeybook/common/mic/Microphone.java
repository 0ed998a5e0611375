package com.garrora.publish.monkeybook.common.mic;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.speech.speechrecognizer.PCMFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one microphone shared by the recorders of the book: it records 16 kHz mono 16-bit PCM while
 * at least one listener is registered and hands every chunk to all of them, as shorts
 * (PCMShortFulListener) or as little-endian bytes (PCMByteListener). Recording starts with the
 * first listener and stops when the last one is removed.
 */
public class Microphone {
    private static final String TAG = "Microphone";
    public static final int SAMPLE_RATE = 16000;
    public static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;
    /** Chunks are a whole number of this many frames (the mp3 buffers of the recorders count on it). */
    private static final int FRAME_STEP = 2560;

    private final CopyOnWriteArrayList<PCMShortFulListener> shortListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<PCMByteListener> byteListeners = new CopyOnWriteArrayList<>();
    /** The thread that records now; an older thread that is no longer this one ends its loop. */
    private volatile Thread recordThread;

    private static class Holder {
        private static final Microphone INSTANCE = new Microphone();
    }

    public static Microphone getInstance() {
        return Holder.INSTANCE;
    }

    private Microphone() {
    }

    public synchronized void addPCMShortListener(PCMShortFulListener listener) {
        if (listener == null || shortListeners.contains(listener)) {
            return;
        }
        shortListeners.add(listener);
        startIfNeeded();
    }

    public synchronized void removePCMShortListener(PCMShortFulListener listener) {
        shortListeners.remove(listener);
        stopIfIdle();
    }

    public synchronized void addPCMByteListener(PCMByteListener listener) {
        if (listener == null || byteListeners.contains(listener)) {
            return;
        }
        byteListeners.add(listener);
        startIfNeeded();
    }

    public synchronized void removePCMByteListener(PCMByteListener listener) {
        byteListeners.remove(listener);
        stopIfIdle();
    }

    private void startIfNeeded() {
        if (recordThread != null) {
            return;
        }
        recordThread = new Thread(this::record, TAG);
        recordThread.start();
    }

    private void stopIfIdle() {
        if (shortListeners.isEmpty() && byteListeners.isEmpty()) {
            recordThread = null;
        }
    }

    @SuppressLint("MissingPermission")
    private void record() {
        long start = System.currentTimeMillis();
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                DEFAULT_AUDIO_FORMAT.getAudioFormat());
        int frameSize = Math.max(minBuffer, 0) / DEFAULT_AUDIO_FORMAT.getBytesPerFrame();
        if (frameSize % FRAME_STEP != 0) {
            frameSize += (FRAME_STEP - frameSize % FRAME_STEP);
        }
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    DEFAULT_AUDIO_FORMAT.getAudioFormat(), frameSize * DEFAULT_AUDIO_FORMAT.getBytesPerFrame());
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord not initialized");
            }
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IllegalStateException("AudioRecord not recording");
            }
        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "麦克风启动失败");
            if (audioRecord != null) {
                audioRecord.release();
            }
            for (PCMShortFulListener listener : shortListeners) {
                listener.onError();
            }
            synchronized (this) {
                if (recordThread == Thread.currentThread()) {
                    recordThread = null;
                }
            }
            return;
        }
        long initTime = System.currentTimeMillis() - start;
        for (PCMShortFulListener listener : shortListeners) {
            listener.onInit(initTime);
        }
        short[] buffer = new short[frameSize];
        while (recordThread == Thread.currentThread()) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read < 0) {
                BookLogger.printErrStackTrace(TAG, new IllegalStateException("AudioRecord read " + read), "麦克风读取失败");
                for (PCMShortFulListener listener : shortListeners) {
                    listener.onError();
                }
                synchronized (this) {
                    if (recordThread == Thread.currentThread()) {
                        recordThread = null;
                    }
                }
                break;
            }
            if (read == 0) {
                continue;
            }
            short[] chunk = new short[read];
            System.arraycopy(buffer, 0, chunk, 0, read);
            for (PCMShortFulListener listener : shortListeners) {
                listener.onAudio(chunk);
            }
            if (!byteListeners.isEmpty()) {
                byte[] bytes = new byte[read * 2];
                ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(chunk);
                for (PCMByteListener listener : byteListeners) {
                    listener.onAudio(bytes);
                }
            }
        }
        try {
            audioRecord.stop();
        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "麦克风停止失败");
        }
        audioRecord.release();
    }

    public interface PCMShortFulListener {
        /** The microphone is recording; initTimeMills is how long it took to start, in ms. */
        void onInit(long initTimeMills);

        void onError();

        void onAudio(short[] pcmBuffer);
    }

    public interface PCMByteListener {
        void onAudio(byte[] pcm);
    }
}
