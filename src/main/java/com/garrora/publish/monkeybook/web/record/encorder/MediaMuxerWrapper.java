/*
 * Writes encoded audio and video samples into MP4 files through Android's MediaMuxer and
 * coordinates the encoders that share it. Callers set the track count, call initMediaMuxer, call
 * addTrack for each encoder, then call start once per encoder; the muxer starts only when the
 * count is reached, and stop counts back down the same way. The muxer, the counters and the finish
 * listener are guarded by SyncOp against the encoder threads. In section mode, a video key frame
 * arriving more than 30 seconds into a file closes it and opens the next numbered file; in timer
 * mode a TimeoutListen callback is posted once the configured time has passed. Each finished file
 * is reported to RecordFinishListen if one is set, or else to RecordFileListen.
 */
package com.garrora.publish.monkeybook.web.record.encorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.web.record.client.CallbackDelivery;
import com.garrora.publish.monkeybook.web.record.client.RecordFileListen;
import com.garrora.publish.monkeybook.web.record.client.RecordStateType;
import com.garrora.publish.monkeybook.web.record.core.listener.RecordFinishListen;
import com.garrora.publish.monkeybook.web.record.core.listener.TimeoutListen;

import java.nio.ByteBuffer;

/**
 * 录制视频 MediaMuxer
 */
public class MediaMuxerWrapper {
    private static final String TAG = "MediaMuxerWrapper";
    private static final boolean DEBUG = true;    // TODO set false on release

    public static final int TRACK_TYPE_VIDEO = 1;
    public static final int TRACK_TYPE_AUDIO = 2;

    /**
     * mEncoderCount is how many encoders must call start before the muxer starts; mStartedCount
     * counts those calls up, and stop counts it back down.
     */
    private int mEncoderCount = 0, mStartedCount = 0;
    private boolean mIsStarted = false;
    private String mCurrentFileName;
    private String mOutputFilePath;
    /**
     * Incremented by every initMediaMuxer call; it gives section files their numeric suffix and is
     * passed to RecordFileListen.
     */
    private int mFileCount = 0;
    /**
     * Wall-clock ms when the current file began; it sets the reported duration and drives both the
     * section check and the timer check.
     */
    private volatile long mLastSystemTime = -1;
    private boolean mIsSectionRecord = false;
    private boolean mIsTimerRecord = false;
    private long mTimerTime = 30 * 1000;//定时录制时间
    private RecordStateType mRecordStateType = RecordStateType.STOP;
    private RecordFinishListen mRecordFinishListen = null;
    /**
     * Lock held by start, stop, addTrack, writeSampleData and some setters, so control calls and
     * encoder threads see one consistent muxer, count state and listener.
     */
    private final Object SyncOp = new Object();
    private MediaMuxer mMediaMuxer;    // API >= 18
    private TimeoutListen mTimeoutListen;
    private int mTrackIndexVideo;
    private int mTrackIndexAudio;
    private RecordFileListen mRecordFileListen;
    /**
     * Kept from addTrack so reStartMediaMuxer can add the same tracks to each new section file.
     */
    private MediaFormat mMediaFormatVideo;
    private MediaFormat mMediaFormatAudio;

    public void setRecordStateType(RecordStateType type){
        synchronized (SyncOp) {
            this.mRecordStateType = type;
        }
    }

    public void setRecordFinishListen(RecordFinishListen listen){
        synchronized (SyncOp) {
            this.mRecordFinishListen = listen;
        }
    }

    public void setTimeoutListen(TimeoutListen timeoutListen) {
        this.mTimeoutListen = timeoutListen;
    }

    /**
     * Timer mode has no effect while section mode is on; writeSampleData checks both.
     */
    public void setTimerRecord(boolean timerCutVideo, long timerTime) {
        this.mIsTimerRecord = timerCutVideo;
        this.mTimerTime = timerTime;
    }

    public void setSectionRecord(boolean isSectionRecord){
        this.mIsSectionRecord = isSectionRecord;
    }

    public void setRecordFileListen(RecordFileListen recordFileListen){
        this.mRecordFileListen = recordFileListen;
    }

    /**
     * Constructor
     * @param outputFilePath
     */
    public MediaMuxerWrapper(final String outputFilePath) {
        BookLogger.d(TAG, "MediaMuxerWrapper  = " + outputFilePath);
        mOutputFilePath = outputFilePath;
        mEncoderCount = mStartedCount = 0;
        mIsStarted = false;
    }

    /**
     * Must be set before the encoders call start; left at 0, start never starts the muxer.
     */
    public void setTrackCount(int trackCount){
        this.mEncoderCount = trackCount;
    }

    /**
     * Opens a new MPEG-4 muxer for the next file: with section mode on, a base path "rec.mp4"
     * gives "rec.mp4_1", then "rec.mp4_2" on the next call; otherwise every call reuses the same
     * path. If construction throws, the error is only logged and later calls meet a null or stale
     * muxer through their null checks or caught exceptions.
     */
    public void initMediaMuxer(){
        mFileCount++;
        StringBuilder fileNameBuilder = new StringBuilder();
        if(mIsSectionRecord){
            fileNameBuilder.append(mOutputFilePath).append("_").append(mFileCount);
        }else{
            fileNameBuilder.append(mOutputFilePath);
        }
        mCurrentFileName = fileNameBuilder.toString();
        BookLogger.e(TAG, "initMediaMuxer name = " + mCurrentFileName);
        try {
            mMediaMuxer = new MediaMuxer(mCurrentFileName, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Exception e) {
            e.printStackTrace();
            BookLogger.e(TAG, "initMediaMuxer:" + e.toString());
        }
    }

    /**
     * Called once per encoder: with two tracks the first call returns false and the second starts
     * the muxer, stamps the start time and returns true. A failure inside MediaMuxer.start is only
     * logged, and the wrapper still counts as started.
     */
    public synchronized boolean start() {
        BookLogger.d(TAG, "start:");
        synchronized (SyncOp) {
            mStartedCount++;
            if ((mEncoderCount > 0) && (mStartedCount == mEncoderCount)) {
                try {
                    if (mMediaMuxer != null) {
                        mMediaMuxer.start();
                    }
                } catch (Exception e) {
                    BookLogger.e(TAG, "mMediaMuxer started: error = " + e.toString());
                }
                mLastSystemTime = System.currentTimeMillis();
                mIsStarted = true;
                notifyAll();
                BookLogger.d(TAG, "MediaMuxer started:");
            }
            return mIsStarted;
        }
    }

    public boolean checkIsStarted(){
        synchronized (SyncOp) {
            return mIsStarted;
        }
    }

    /**
     * Only the call that brings the count to 0 stops, releases and reports the file; calls while
     * not started release any unstarted muxer and return early.
     */
    public void stop() {
        BookLogger.d(TAG, "stop:mStartedCount=" + mStartedCount);
        synchronized (SyncOp) {
            // Not started means start never reached the track count, so the muxer was never
            // started and can only be released.
            if(mIsStarted){
                // With two tracks, the first stop leaves the count at 1 and the second reaches 0
                // and finalises the file.
                mStartedCount--;
            }else{
                BookLogger.d(TAG, "not started");
                try {
                    if (mMediaMuxer != null) {
                        mMediaMuxer.release();
                    }
                } catch (Exception e) {
                    BookLogger.e(TAG, "MediaMuxer stop: release error");
                }
                mMediaMuxer = null;
                return;
            }

            if ((mEncoderCount > 0) && (mStartedCount <= 0)) { // 如果停止
                // Stop and release are tried separately, so a failing stop still releases the
                // muxer.
                try {
                    if (mMediaMuxer != null) {
                        mMediaMuxer.stop();
                    }
                } catch (Exception e) {
                    BookLogger.e(TAG, "MediaMuxer stop: stop error");
                }
                try {
                    if (mMediaMuxer != null) {
                        mMediaMuxer.release();
                    }
                } catch (Exception e) {
                    BookLogger.e(TAG, "MediaMuxer stop: release error");
                }
                mMediaMuxer = null;
                // Duration is the wall time since the file began. The finish listener takes
                // precedence and is cleared afterwards, so it hears about one file only, while the
                // file listener stays set.
                if(mRecordFinishListen != null){
                    mRecordFinishListen.onRecordFile(mCurrentFileName, System.currentTimeMillis() - mLastSystemTime);
                }else if(mRecordFileListen != null){
                    mRecordFileListen.onRecordFile(mCurrentFileName,mFileCount,System.currentTimeMillis() - mLastSystemTime,this.mRecordStateType);
                }
                mRecordFinishListen = null;
                mIsStarted = false;
                BookLogger.d(TAG, "MediaMuxer stopped:");
            }
        }
    }

    /**
     * Tracks can only be added before the muxer starts. The returned index is also stored under
     * its track type so writeSampleData can route by type; a null muxer or a rejected format
     * stores and returns -1, and an unknown type is returned but not stored.
     */
    public int addTrack(final MediaFormat format, int trackType) {
        synchronized (SyncOp) {
            if (mIsStarted) {
                BookLogger.e(TAG,"muxer already started");
                return -1;
            }
            int trackIx = -1;
            try {
                trackIx = mMediaMuxer.addTrack(format);
            } catch (Exception e) {
                BookLogger.e(TAG,"addTrack error = " + e.toString());
            }
            if(trackType == TRACK_TYPE_AUDIO){
                mMediaFormatAudio = format;
                mTrackIndexAudio = trackIx;
            }else if(trackType == TRACK_TYPE_VIDEO){
                mMediaFormatVideo = format;
                mTrackIndexVideo = trackIx;
            }
            BookLogger.e(TAG, "addTrack:trackNum=" + mEncoderCount + ",trackIx=" + trackIx + ",format=" + format);
            return trackIx;
        }
    }

    /**
     * Samples are dropped until every expected encoder has called start; any trackType other than
     * TRACK_TYPE_VIDEO goes to the audio track.
     */
    public void writeSampleData(final int trackType, final ByteBuffer byteBuf, final MediaCodec.BufferInfo bufferInfo) {
        synchronized (SyncOp) {
            if(!mIsStarted){
                return;
            }
            if (mStartedCount > 0) {
                long nowTime = System.currentTimeMillis();
                int writeTrackIndex = mTrackIndexAudio;
                if(trackType == TRACK_TYPE_VIDEO){
                    // The flags must equal exactly the key-frame flag, so a new section always
                    // begins on a key frame: one arriving 31 000 ms into a file triggers a
                    // restart, one at 29 000 ms does not.
                    if(bufferInfo != null && mIsSectionRecord && bufferInfo.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME){ // 如果是关键帧
                        if(nowTime - mLastSystemTime > 30 * 1000){
                            reStartMediaMuxer();
                            // Reset only after reStartMediaMuxer, which still needs the old start
                            // time to report the finished section's duration.
                            mLastSystemTime = System.currentTimeMillis();
                        }
                    }
                    writeTrackIndex = mTrackIndexVideo;
                }
                try {
                    if (mMediaMuxer != null) {
                        mMediaMuxer.writeSampleData(writeTrackIndex, byteBuf, bufferInfo);
                    }
                } catch (Exception e) {
                    BookLogger.e(TAG, "writeSampleData error:" + e.toString());
                }
                // With timer mode on and section mode off, every sample written once the elapsed
                // time reaches mTimerTime posts a TimeoutListenRunnable; with the default of 30
                // 000 ms, a sample at 30 000 ms posts and one at 29 999 ms does not.
                if(mIsTimerRecord && mTimeoutListen != null && !mIsSectionRecord){
                    if(nowTime - mLastSystemTime >= mTimerTime){ //定时录制
                        CallbackDelivery.i().post(new TimeoutListen.TimeoutListenRunnable(mTimeoutListen));
                    }
                }
            }
        }
    }
    
    /**
     * Runs under SyncOp from writeSampleData. It finalises and reports the current section, opens
     * the next numbered file, and adds the saved audio format and then the video format before
     * starting the muxer, so the new track indices are in place before the pending key frame is
     * written. mIsStarted and mStartedCount are left as they are.
     */
    private void reStartMediaMuxer() {
        try {
            if (mMediaMuxer != null) {
                mMediaMuxer.stop();
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "reStartMediaMuxer error stop:" + e.toString());
        }

        try {
            if (mMediaMuxer != null) {
                mMediaMuxer.release();
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "reStartMediaMuxer error release :" + e.toString());
        }

        mMediaMuxer = null;
        if(mRecordFinishListen != null){
            mRecordFinishListen.onRecordFile(mCurrentFileName, System.currentTimeMillis() - mLastSystemTime);
        }else if(mRecordFileListen != null){
            mRecordFileListen.onRecordFile(mCurrentFileName,mFileCount,System.currentTimeMillis() - mLastSystemTime,this.mRecordStateType);
        }

        initMediaMuxer();

        try {
            if (mMediaMuxer != null) {
                mTrackIndexAudio = mMediaMuxer.addTrack(mMediaFormatAudio);
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "reStartMediaMuxer add audio track :" + e.toString());
        }
        BookLogger.d(TAG, "reStart add mTrackIndexAudio = " + mTrackIndexAudio);

        try {
            if (mMediaMuxer != null) {
                mTrackIndexVideo = mMediaMuxer.addTrack(mMediaFormatVideo);
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "reStartMediaMuxer add video track :" + e.toString());
        }

        BookLogger.d(TAG, "reStart add mTrackIndexVideo = " + mTrackIndexVideo);

        try {
            if (mMediaMuxer != null) {
                mMediaMuxer.start();
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "reStartMediaMuxer start mediaMuxer:" + e.toString());
        }
    }
}
