package com.garrora.publish.monkeybook.web.record.core.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.web.record.encorder.MediaMuxerWrapper;
import com.garrora.publish.monkeybook.web.record.filter.softaudiofilter.BaseSoftAudioFilter;
import com.garrora.publish.monkeybook.web.record.model.MediaMakerConfig;
import com.garrora.publish.monkeybook.web.record.model.RecordConfig;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 录制的声音：把送来的 PCM（经过可选的软件滤镜）用 MediaCodec 编成 AAC，写进 MediaMuxerWrapper 的音轨。
 * 排队的 PCM 最多 audioBufferQueueNum 块，编码跟不上时丢最早的。
 */
public class AudioCore {
    private static final String TAG = "AudioCore";
    private static final long TIMEOUT_US = 10000;

    private final Object syncOp = new Object();
    private final ReentrantLock filterLock = new ReentrantLock();
    private final LinkedList<byte[]> pcmQueue = new LinkedList<>();
    private final MediaMakerConfig mediaMakerConfig;
    private MediaFormat audioFormat;
    private MediaCodec audioEncoder;
    private MediaMuxerWrapper muxer;
    private BaseSoftAudioFilter audioFilter;
    private Thread encodeThread;
    private volatile boolean recording;
    private long startTimeUs;
    private int sequenceNum;
    private boolean outputEnded;

    public AudioCore(MediaMakerConfig mediaMakerConfig) {
        this.mediaMakerConfig = mediaMakerConfig;
    }

    public boolean prepare(RecordConfig recordConfig) {
        synchronized (syncOp) {
            if (mediaMakerConfig.mediacodecAACSampleRate <= 0) {
                BookLogger.e(TAG, "prepare: no sample rate");
                return false;
            }
            audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                    mediaMakerConfig.mediacodecAACSampleRate, mediaMakerConfig.mediacodecAACChannelCount);
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, mediaMakerConfig.mediacodecAACBitRate);
            audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, mediaMakerConfig.mediacodecAACSampleRate / 5);
            return true;
        }
    }

    public void startRecording(MediaMuxerWrapper muxerWrapper) {
        synchronized (syncOp) {
            if (recording || audioFormat == null) {
                return;
            }
            try {
                audioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                audioEncoder.start();
            } catch (Exception e) {
                BookLogger.e(TAG, "startRecording: " + e);
                audioEncoder = null;
                return;
            }
            muxer = muxerWrapper;
            synchronized (pcmQueue) {
                pcmQueue.clear();
            }
            startTimeUs = System.nanoTime() / 1000;
            sequenceNum = 0;
            recording = true;
            encodeThread = new Thread(this::encodeLoop, TAG);
            encodeThread.start();
        }
    }

    /**
     * 送一块 PCM 去编码；不在录制中时丢弃
     */
    public void queueAudio(byte[] pcm) {
        if (!recording) {
            return;
        }
        synchronized (pcmQueue) {
            while (pcmQueue.size() >= Math.max(1, mediaMakerConfig.audioBufferQueueNum)) {
                pcmQueue.removeFirst();
            }
            pcmQueue.addLast(pcm);
            pcmQueue.notifyAll();
        }
    }

    public void stop() {
        Thread thread;
        synchronized (syncOp) {
            if (!recording) {
                return;
            }
            recording = false;
            synchronized (pcmQueue) {
                pcmQueue.notifyAll();
            }
            thread = encodeThread;
            encodeThread = null;
        }
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void encodeLoop() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean muxerStarted = false;
        outputEnded = false;
        try {
            while (true) {
                byte[] pcm;
                synchronized (pcmQueue) {
                    while (recording && pcmQueue.isEmpty()) {
                        pcmQueue.wait(100);
                    }
                    pcm = pcmQueue.pollFirst();
                }
                boolean end = pcm == null && !recording;
                int inIndex;
                while ((inIndex = audioEncoder.dequeueInputBuffer(TIMEOUT_US)) < 0) {
                    muxerStarted = drain(info, muxerStarted);
                }
                if (inIndex >= 0) {
                    ByteBuffer in = audioEncoder.getInputBuffer(inIndex);
                    in.clear();
                    long ptsUs = System.nanoTime() / 1000 - startTimeUs;
                    if (end) {
                        audioEncoder.queueInputBuffer(inIndex, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        byte[] data = filter(pcm, ptsUs / 1000);
                        int size = Math.min(data.length, in.remaining());
                        in.put(data, 0, size);
                        audioEncoder.queueInputBuffer(inIndex, 0, size, ptsUs, 0);
                    }
                }
                muxerStarted = drain(info, muxerStarted);
                if (end) {
                    while (!outputEnded) {
                        muxerStarted = drain(info, muxerStarted);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "encode: " + e);
        } finally {
            try {
                audioEncoder.stop();
                audioEncoder.release();
            } catch (Exception e) {
                BookLogger.e(TAG, "release: " + e);
            }
            audioEncoder = null;
            if (muxerStarted && muxer != null) {
                muxer.stop();
            }
        }
    }

    private boolean drain(MediaCodec.BufferInfo info, boolean muxerStarted) {
        while (true) {
            int outIndex = audioEncoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (muxer != null) {
                    muxer.addTrack(audioEncoder.getOutputFormat(), MediaMuxerWrapper.TRACK_TYPE_AUDIO);
                    muxer.start();
                    muxerStarted = true;
                }
            } else if (outIndex >= 0) {
                ByteBuffer out = audioEncoder.getOutputBuffer(outIndex);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size = 0;
                }
                if (info.size > 0 && muxer != null && out != null) {
                    out.position(info.offset);
                    out.limit(info.offset + info.size);
                    muxer.writeSampleData(MediaMuxerWrapper.TRACK_TYPE_AUDIO, out, info);
                }
                audioEncoder.releaseOutputBuffer(outIndex, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    outputEnded = true;
                    return muxerStarted;
                }
            } else {
                return muxerStarted;
            }
        }
    }

    private byte[] filter(byte[] pcm, long presentationTimeMs) {
        filterLock.lock();
        try {
            if (audioFilter == null) {
                return pcm;
            }
            byte[] target = new byte[pcm.length];
            return audioFilter.onFrame(pcm, target, presentationTimeMs, sequenceNum++) ? target : pcm;
        } finally {
            filterLock.unlock();
        }
    }

    public void setAudioFilter(BaseSoftAudioFilter baseSoftAudioFilter) {
        filterLock.lock();
        try {
            if (audioFilter != null) {
                audioFilter.onDestroy();
            }
            audioFilter = baseSoftAudioFilter;
            if (audioFilter != null) {
                audioFilter.onInit(mediaMakerConfig.mediacodecAACSampleRate / 5);
            }
        } finally {
            filterLock.unlock();
        }
    }

    /**
     * 取出当前滤镜并持锁（编码暂停用它），改完后必须调用 releaseAudioFilter
     */
    public BaseSoftAudioFilter acquireAudioFilter() {
        filterLock.lock();
        return audioFilter;
    }

    public void releaseAudioFilter() {
        if (filterLock.isHeldByCurrentThread()) {
            filterLock.unlock();
        }
    }
}
