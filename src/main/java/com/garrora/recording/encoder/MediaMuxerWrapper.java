package com.garrora.recording.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the tracks of its encoders (one video, at most one audio) into one MP4 file. The muxer
 * starts when every encoder has added its track and stops when the last one has stopped.
 */
public class MediaMuxerWrapper {
    private static final String TAG = "MediaMuxerWrapper";

    private final String mOutputPath;
    private final MediaMuxer mMediaMuxer;
    private final List<MediaEncoder> mEncoders = new ArrayList<>();
    private int mStartedCount;
    private boolean mIsStarted;

    public MediaMuxerWrapper(String outputPath) throws IOException {
        mOutputPath = outputPath;
        mMediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public String getFilePath() {
        return mOutputPath;
    }

    /** Prepares every encoder (codec made, input ready). */
    public void prepare() throws IOException {
        for (MediaEncoder encoder : encoders()) {
            encoder.prepare();
        }
    }

    public void startRecording() {
        for (MediaEncoder encoder : encoders()) {
            encoder.startRecording();
        }
    }

    public void stopRecording() {
        for (MediaEncoder encoder : encoders()) {
            encoder.stopRecording();
        }
    }

    public synchronized boolean isStarted() {
        return mIsStarted;
    }

    synchronized void addEncoder(MediaEncoder encoder) {
        if (encoder instanceof MediaVideoEncoder) {
            for (MediaEncoder e : mEncoders) {
                if (e instanceof MediaVideoEncoder) {
                    throw new IllegalArgumentException("Video encoder already added.");
                }
            }
        } else {
            for (MediaEncoder e : mEncoders) {
                if (!(e instanceof MediaVideoEncoder)) {
                    throw new IllegalArgumentException("Audio encoder already added.");
                }
            }
        }
        mEncoders.add(encoder);
    }

    private synchronized List<MediaEncoder> encoders() {
        return new ArrayList<>(mEncoders);
    }

    /** An encoder's track is added; true once all tracks are in and the muxer runs. */
    synchronized boolean start() {
        mStartedCount++;
        if (mStartedCount == mEncoders.size() && !mIsStarted) {
            mMediaMuxer.start();
            mIsStarted = true;
            notifyAll();
        }
        return mIsStarted;
    }

    /** An encoder has ended; the muxer stops with the last one. */
    synchronized void stop() {
        mStartedCount--;
        if (mStartedCount <= 0) {
            try {
                if (mIsStarted) {
                    mMediaMuxer.stop();
                }
            } catch (Exception e) {
                Log.e(TAG, "stop: " + e);
            }
            mMediaMuxer.release();
            mIsStarted = false;
        }
    }

    synchronized int addTrack(MediaFormat format) {
        if (mIsStarted) {
            throw new IllegalStateException("muxer already started");
        }
        return mMediaMuxer.addTrack(format);
    }

    synchronized void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        if (mStartedCount > 0 && mIsStarted) {
            mMediaMuxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
        }
    }
}
