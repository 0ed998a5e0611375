/*
 * Abstract base that captures 16 kHz mono 16-bit audio with AudioRecord and feeds it from a
 * dedicated thread to the subclass hooks onAudioStart, onAudioFrame and onAudioEnd. The
 * constructor builds the recorder and records a failure in a flag instead of throwing. startRecord
 * starts capture and the thread. stopRecord, cancelRecord and pauseRecord end the loop by clearing
 * mIsRecording, while errorRecord makes the exiting thread skip the final frame and end hook. A
 * pause keeps the recorder so a resume can restart it.
 */
package com.garrora.speechonline.recognizer2;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;
import android.text.TextUtils;

import com.garrora.speechonline.utils.SpeechUmsAgent;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.log.Loger;

import java.util.HashMap;
import java.util.Map;

public abstract class RecordBaseManager implements AudioRecord.OnRecordPositionUpdateListener {

    private AudioRecord mAudioRecord = null;

    private static int FRAME_COUNT = 8192;
    private short[] mPCMBuffer;
    protected int mBufferSize;

    private boolean mIsRecording = false;
    protected boolean mIsStop = true;
    private boolean mIsCancel = false;
    private boolean mIsError = false;
    private boolean mIsPause = false;
    private boolean isSendStartEval = true;//是否发送测评开始的消息,暂停恢复测评是不需要在给服务侧发送开始测评的消息

    /**
     * Set when constructing the recorder throws; mAudioRecord and mPCMBuffer then stay null, and
     * callers read the flag through isInitAudioRecordError.
     */
    private boolean isInitAudioRecordError = false;

    private Thread mRecordThread;

    private int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;

    public RecordBaseManager(Map<String,String> mParams){
        // An audio_source parameter, when present and non-empty, replaces the microphone as the
        // capture source.
        if(mParams != null && !TextUtils.isEmpty(mParams.get("audio_source"))){
            DEFAULT_AUDIO_SOURCE = XesConvertUtils.stringToInt(mParams.get("audio_source"));
        }
        initAudioRecorder();
    }

    private void initAudioRecorder() {
        mIsCancel = false;
        mBufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, // 单通道
                AudioFormat.ENCODING_PCM_16BIT);
        try{
            mAudioRecord = new AudioRecord(DEFAULT_AUDIO_SOURCE, 16000, AudioFormat.CHANNEL_IN_MONO, // 单通道
                    AudioFormat.ENCODING_PCM_16BIT, mBufferSize);
            mPCMBuffer = new short[mBufferSize];
        }catch (Exception e){
            // The failure is kept in the flag and reported to analytics with the buffer size and
            // exception message instead of leaving the constructor.
            isInitAudioRecordError = true;
            Map<String, String> mData = new HashMap<>();
            mData.put("logtype", "recogfail1");
            mData.put("MinBufferSize", String.valueOf(mBufferSize));
            mData.put("extra", "" + e.getMessage());
            SpeechUmsAgent.umsAgentDebugOnline(mData, "RecordBaseManager");
        }

    }

    /**
     * 开始录音
     */
    public boolean startRecord() {
        // Flags are set before startRecording and reset if it throws, in which case no thread
        // starts and false is returned; this covers a null recorder after a failed init or after
        // an unpaused run released it.
        mIsRecording = true;
        mIsStop = false;
        try{
            mAudioRecord.startRecording();
        }catch (Exception e){
            mIsRecording = false;
            mIsStop = true;
            return false;
        }

        mRecordThread = new Thread() {
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

                // Only pauseRecord clears isSendStartEval, so a resumed thread does not call
                // onAudioStart again.
                if (isSendStartEval){
                    onAudioStart();
                }else{
                    Loger.d("Speech WebSocketManager","不发送测评信息："+isSendStartEval);
                }

                while (mIsRecording) {
                    int readLenth;
                    if (mAudioRecord != null) {
                        // 这里循环不断的获取录音取得的音频流
                        // 即，通过mAudioRcord不断读取音频数据
                        readLenth = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
                        if (readLenth > 0) {
                            onAudioFrame(mPCMBuffer, readLenth, false);
                        }
                    }
                }
                Loger.d("Speech WebSocketManager", "应该停止录音 mIsCancel: " + mIsCancel + " ,mIsError: " + mIsError);
                // One last read is sent flagged as end of stream, unless the session errored or
                // paused. onAudioEnd is called after that read even if it returned no data.
                if (!mIsError) {
                    int readSize = 0;
                    if (mAudioRecord != null && !mIsPause) {
                        try {
                            readSize = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Loger.d("Speech WebSocketManager", "应该停止录音 readSize: " + readSize);
                        if (readSize > 0) {
                            onAudioFrame(mPCMBuffer, readSize, true);
                        }
                        onAudioEnd();
                    }
                }

                if (mAudioRecord != null) {
                    try{
                        // A paused run only stops the recorder so a resume can start the same
                        // instance; otherwise it is released and nulled, after which startRecord
                        // returns false.
                        if (mIsPause){
                            mAudioRecord.stop();
                        }else{
                            mAudioRecord.stop();
                            mAudioRecord.release();// 释放资源
                            mAudioRecord = null;
                        }
                    }catch (Exception e){}
                }
                // Lets a subclass treat the session as finished, for example to skip a repeated
                // stop.
                mIsStop = true;
                if (mIsCancel) {
                } else if (!mIsError) {
                }
            }
        };
        mRecordThread.start();
        return true;
    }

    /**
     * 主动停止录音
     */
    public void stopRecord() {
        // Only clears the flag; the reading thread finishes on its own, sending the final frame
        // and calling onAudioEnd unless paused or errored.
        mIsRecording = false;

        Loger.d("Speech WebSocketManager", "Record Socket Manager 主动 开始停止录音 mIsRecording: " + mIsRecording);
    }

    public void cancelRecord() {
        // mIsCancel only appears in the thread's log; cancelling ends the loop the same way
        // stopRecord does.
        mIsCancel = true;
        mIsRecording = false;
    }

    public void errorRecord() {
        mIsError = true;
    }

    protected abstract void onAudioFrame(short[] framsBuffer, int readLenth, boolean isEof);

    protected abstract void onAudioStart();

    protected abstract void onAudioEnd();

    public void pauseRecord(boolean isPause) {
        // Resuming waits for the previous reading thread to finish, then calls startRecord, which
        // starts a new reading thread.
        Thread recordThread = mRecordThread;
        if (!isPause && !mIsRecording && recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // mIsPause is assigned before mIsRecording is cleared so that the exiting thread sees the
        // pause, skips the final frame and onAudioEnd, and keeps the recorder.
        mIsPause = isPause;
        if(isPause){
            mIsRecording = false;
        }else{
            // A resumed session never sends onAudioStart again.
            isSendStartEval = false;
            startRecord();
        }
    }

    public boolean isInitAudioRecordError(){
        return isInitAudioRecordError;
    }

    public void releaseAudioRecord(){
        // cancelRecord ends the loop first; stop and release are then tried separately so a
        // throwing stop does not prevent release.
        cancelRecord();
        if (mAudioRecord != null) {
            try{
                mAudioRecord.stop();
            }catch (Exception e){}
            try{
                mAudioRecord.release();// 释放资源
                mAudioRecord = null;
            }catch (Exception e){}
        }
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {

    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {

    }
}
