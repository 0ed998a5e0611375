/*
 * Records 16 kHz mono microphone audio and hands it to an AudioListener frame by frame. start
 * builds a fresh AudioRecord, reports onStartError or onStarted, sets the state to recording and
 * runs a pooled reader thread that loops while the state is 2. stop only sets the state to 0,
 * after which the reader reads one last buffer, delivers it with the last-frame flag, releases the
 * recorder and calls onStop. The reader holds this object's monitor for its whole run, so a second
 * start blocks until the previous recording has been cleaned up.
 */
package com.evrirex.parentsmeeting.modules.listenread.utils.websoket;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.garrora.speech.aiteacher.AudioListener;
import com.garrora.speech.aiteacher.Constants;
import com.garrora.speech.aiteacher.Logger;
import com.garrora.speech.aiteacher.ThreadPool;
import com.garrora.speech.asr.SpeechLog;

/**
 * 采集音频
 */

public class Audio implements AudioRecord.OnRecordPositionUpdateListener {

    /**
     * Volatile because stop writes it from the caller's thread while the reader thread polls it.
     */
    private volatile int mCurrentState = 0;//0:停止  2:录制中
    private AudioRecord mAudioRecord;
    private int mBufferSize;
    private short[] mPCMBuffer;


    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    private AudioListener mAudioListener;

    public Audio(AudioListener audioListener) {
        mAudioListener = audioListener;
    }


    private void initAudioRecorder() {
        // The same number serves as the AudioRecord buffer size in bytes and as the number of
        // shorts in mPCMBuffer and in each read.
        mBufferSize = (int) (256000 * Constants.DEFAULT_AUDIO_FORMAT.getAudioFormat() * AudioConstants.FRAME_TIME)
                / 2;

        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                16000,
                AudioFormat.CHANNEL_IN_MONO,
                Constants.DEFAULT_AUDIO_FORMAT.getAudioFormat(),
                mBufferSize);

        mPCMBuffer = new short[mBufferSize];
        Logger.i("AiTeacherTal", "mBufferSize" + mBufferSize);

    }


    public synchronized void start() {

        SpeechLog.i("AiTeacherTal", "audio start " + mCurrentState);
        initAudioRecorder();
        try {
            mAudioRecord.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the recorder is released and the reader is never launched, so
            // onStartError is not followed by onStop.
            mAudioRecord.release();
            mAudioRecord = null;
            mCurrentState = 0;
            mAudioListener.onStartError();
            return;
        }

        mAudioListener.onStarted();

        mCurrentState = 2;


        SpeechLog.i("AiTeacherTal", "audio start " + mCurrentState);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                // Holding the monitor here makes the synchronized start wait for this whole loop
                // and its cleanup.
                synchronized (Audio.this) {
                    while (2 == mCurrentState && null != mAudioRecord) {
                        // The same mPCMBuffer is refilled by every read and passed to onFrame
                        // itself, so a listener that keeps samples must copy them before
                        // returning.
                        int len = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
                        Logger.i("AiTeacherTal", "encode read size :" + len);
                        if (len > 0) {
                            mAudioListener.onFrame(mPCMBuffer, len,false);
                        }
                    }
                    Logger.i("AiTeacherTal", "encode stop " + mCurrentState);
                    // If the loop ended because mAudioRecord was null while the state was still 2,
                    // no final frame and no onStop are sent.
                    if (mCurrentState == 0) {

                        // 停止后读取剩余数据作为最后一帧
                        if (null != mAudioRecord) {
                            int len = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
                            if (len > 0) {
                                mAudioListener.onFrame(mPCMBuffer, len,true);
                            }
                        }

                        try {
                            mAudioRecord.stop();
                            mAudioRecord.release();
                            mAudioRecord = null;
                           // An exception in stop, release or onStop is swallowed; if it happens
                           // before onStop, the listener is never told.
                           mAudioListener.onStop();
                        } catch (Exception e) {

                        }


                    }
                }
            }
        });
    }

    public void stop() {
        SpeechLog.i("AiTeacherTal", "audio stop " + mCurrentState);
        // This only signals the reader thread; the final frame, the release and onStop come later
        // on that thread.
        mCurrentState = 0;
    }

    @Override
    public void onMarkerReached(AudioRecord audioRecord) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord audioRecord) {
        mAudioListener.onPeriodicNotification();
    }

    public boolean isStop() {
        return mCurrentState == 0;
    }

    public int getBufferSizeBytes(){
        // Recomputes and overwrites mBufferSize with a factor of 2 instead of the division by 2 in
        // initAudioRecorder, so the returned value is four times the length that method uses; the
        // next start recomputes it again.
        mBufferSize = (int) (256000 * Constants.DEFAULT_AUDIO_FORMAT.getAudioFormat() * AudioConstants.FRAME_TIME)
                * 2;
        return  mBufferSize;
    }
}
