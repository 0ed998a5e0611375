/*
 * Owns the single platform AudioRecord behind the shared recorders. start creates and starts the
 * record with the given config and spawns a thread that reads PCM buffers in a loop, handing each
 * one to the listener. A later start after stop just resumes the same record. release frees the
 * record, which ends the read loop, and clears the config so the next start may use a different
 * one. Failures in start and stop release the record and are reported to the listener with codes
 * 1010 and 1020.
 */
package com.garrora.recording.audio;

import android.media.AudioRecord;
import android.util.Log;

/**
 * 多对一音频录制
 */
public class XesAudioRecorder implements IAudioRecorder{

    private static final String TAG = "XesAudioRecorder";

    private IXesAudioRecorderListener mListener;
    private AudioRecord mAudioRecord = null;
    private XesAudioRecorderConfig mAudioConfig;
    private Thread mRecordThread;
    private int mBufferSize = 0;

    private static final boolean debug = true;

    public XesAudioRecorder(IXesAudioRecorderListener recorderListener) {
        this.mListener = recorderListener;
    }

    /**
     * Non-null from a start that created the record until release; the manager compares requested
     * configs against this value.
     */
    public XesAudioRecorderConfig getAudioConfig() {
        return this.mAudioConfig;
    }

    @Override
    public void start(XesAudioRecorderConfig config) {
        // If the record is already recording, the new config is ignored.
        if (isAudioInited() && mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            return;
        }
        try {
            if (mAudioRecord == null || mAudioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                mAudioConfig = config;
                // The minimum buffer size is used both to build the record and for every read.
                mBufferSize = AudioRecord.getMinBufferSize(config.getSimpleRateInHz(), mAudioConfig.getChannelConfig(), mAudioConfig.getAudioFormat());
                mAudioRecord = new AudioRecord(mAudioConfig.getAudioSource(), mAudioConfig.getSimpleRateInHz(), mAudioConfig.getChannelConfig(), mAudioConfig.getAudioFormat(), mBufferSize);
                mAudioRecord.startRecording();
                mRecordThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        readDataFromRecord();
                    }
                }, "record thread");
                mRecordThread.start();
            } else if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                mAudioRecord.startRecording();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The record is released before the error is reported, so the next start builds a new
            // record.
            release();
            if (mListener != null) {
                mListener.onError(1010, "START EXCEPTION: " + e.getMessage());
            }
        }
    }

    @Override
    public void stop() {
        // If the record is already stopped, there is nothing to do.
        if (mAudioRecord != null && mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            return;
        }
        try {
            if (isAudioInited()) {
                mAudioRecord.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            release();
            if (mListener != null) {
                mListener.onError(1020, "stop EXCEPTION: " + e.getMessage());
            }
        }
    }

    @Override
    public void release() {
        // Releasing leaves the record uninitialized. This ends the read thread's outer loop and
        // makes the next start create a new record.
        if (isAudioInited()) {
            mAudioRecord.release();
            mRecordThread = null;
        }
        mAudioConfig = null;
    }

    @Override
    public int getSystemRecordState() {
        // Reports uninitialized and stopped before any record exists.
        return mAudioRecord == null ? AudioRecord.STATE_UNINITIALIZED : mAudioRecord.getState();
    }

    @Override
    public int getSystemRecordingState() {
        return mAudioRecord == null ? AudioRecord.RECORDSTATE_STOPPED : mAudioRecord.getRecordingState();
    }

    public void onDataReady(byte[] buff, int bytesRead) {
        if (mListener != null) {
            mListener.onDataReady(buff, bytesRead);
        }
    }

    private void readDataFromRecord() {
        // The locals pin this thread to the record and buffer size it was started with, even if a
        // later start replaces the fields.
        AudioRecord record = mAudioRecord;
        int bufferSize = mBufferSize;
        Log.d(TAG, "readDataFromRecord: " + record.getRecordingState());
        Log.d(TAG, "readDataFromRecord: "+ record.getState());
        // The outer loop keeps the thread alive across stop and resume; it ends only when the
        // record is no longer initialized.
        while (record.getState() == AudioRecord.STATE_INITIALIZED) {
            while (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                // A fresh array is used for every read because buffers are queued to other
                // threads. A reused array would be overwritten while a message still refers to it.
                // The reported length is the number of bytes actually read.
                byte[] bytes = new byte[bufferSize];
                int bytesRead = record.read(bytes, 0, bufferSize);
                // Reads that return zero bytes or a negative error code are skipped.
                if (bytesRead > 0) {
                    onDataReady(bytes, bytesRead);
                }
            }
        }
        Log.d(TAG, "readDataFromRecord: end!!! ----------");
    }

    private boolean isAudioInited() {
        return mAudioRecord != null && mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED;
    }
}
