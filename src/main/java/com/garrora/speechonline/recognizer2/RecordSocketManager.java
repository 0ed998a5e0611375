/*
 * Connects the base recorder to the online manager from the factory: the reading thread's start,
 * frame and end hooks go straight to its startEncode, onFrame and stopEncode. The control methods
 * map onto the base record methods. start installs the listener first, so failures can be reported
 * through it as a result with status -100.
 */
package com.garrora.speechonline.recognizer2;

import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.evrirex.lib.log.Loger;

import java.util.Map;

public class RecordSocketManager extends RecordBaseManager implements PcmMakeProvider {

    private WxPassOnlineManager wxPassOnlineManager;

    public RecordSocketManager(Map<String,String> mParams) {
        super(mParams);
        wxPassOnlineManager = SpeechOnlineRecognizerFactory.getSpeechEvaluatorManager(mParams, mBufferSize);
        if (wxPassOnlineManager != null){
            wxPassOnlineManager.setPcmMakeProvider(this);
        }
        Loger.d("Speech WebSocketManager", "Speech RecordSocketManager 初始化");
    }

    @Override
    public void onAudioFrame(short[] framsBuffer, int readLenth, boolean isEof) {
        wxPassOnlineManager.onFrame(framsBuffer, readLenth, isEof);
    }

    @Override
    protected void onAudioStart() {
        wxPassOnlineManager.startEncode(System.currentTimeMillis());
    }

    @Override
    protected void onAudioEnd() {
        wxPassOnlineManager.stopEncode(System.currentTimeMillis(), 0L);
    }

    @Override
    public void start(EvaluatorOnlineListener mEvaluatorListener) {
        wxPassOnlineManager.setEvaluatorListener(mEvaluatorListener);
        // A recorder that failed to build is reported with error number 1108, and recording is not
        // attempted.
        if (isInitAudioRecordError()){
            ResultOnlineEntity mResultOnlineEntity = new ResultOnlineEntity();
            mResultOnlineEntity.setStatus(-100);
            mResultOnlineEntity.setErrorNo(1108);

            if (mEvaluatorListener != null) {
                mEvaluatorListener.onResult(mResultOnlineEntity);
            }
            return;
        }

        Loger.d("Speech WebSocketManager", "Speech RecordSocketManager 开始录音");
        boolean isStart = startRecord();
        // startRecord returned false because the recorder could not start; this is reported with
        // error number 1101.
        if (!isStart){
            ResultOnlineEntity mResultOnlineEntity = new ResultOnlineEntity();
            mResultOnlineEntity.setStatus(-100);
            mResultOnlineEntity.setErrorNo(1101);

            if (mEvaluatorListener != null) {
                mEvaluatorListener.onResult(mResultOnlineEntity);
            }
        }
    }

    @Override
    public void stop() {
        // The base thread sets mIsStop on exit, so a stop after the session ended only logs.
        if (mIsStop) {
            Loger.d("Speech WebSocketManager", "Record Socket Manager 已经停止录音 不在再停止");
        } else {
            Loger.d("Speech WebSocketManager", "Record Socket Manager 主动停止录音");
            wxPassOnlineManager.stop();
            stopRecord();
            wxPassOnlineManager.release();
        }
    }

    @Override
    public void cancel() {
        // Cancels the manager before ending the loop, then releases it; mIsStop is not checked.
        wxPassOnlineManager.cancel();

        Loger.d("Speech WebSocketManager", "Record Socket Manager 主动取消录音");
        cancelRecord();
        wxPassOnlineManager.release();
    }

    @Override
    public void error() {
        errorRecord();
    }

    @Override
    public void pause(boolean isPause) {
        pauseRecord(isPause);
    }

    @Override
    public void release() {
        // Releases the recorder before the manager's encoder.
        releaseAudioRecord();
        if (wxPassOnlineManager != null){
            wxPassOnlineManager.releaseEncode();
        }
    }
}
