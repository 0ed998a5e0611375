/*
 * Accepts PCM audio pushed in through transferData, queues it, and forwards it to the online
 * manager that the factory returns for the given parameters. start installs the listener, sets the
 * flags and launches a reading thread that polls the queue until stop or cancel clears
 * mIsRecording. Without an error flag, one more queued frame is then sent marked as end of stream
 * and encoding is stopped. The queue is then cleared and mIsStop set, after which transferData
 * drops input.
 */
package com.garrora.speechonline.recognizer2;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Process;

import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.TempData;
import com.garrora.speechonline.utils.SpeechArrayUtils;
import com.evrirex.lib.log.Loger;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class RTCPcmTransformManager implements PcmMakeProvider {

    private WxPassOnlineManager wxPassOnlineManager;

    /**
     * Reassigned to each polled item's pcmdata array before it is passed to onFrame; the array
     * allocated here is only the initial value.
     */
    private short[] mPCMBuffer;
    private int mBufferSize;

    /**
     * Unbounded queue between the threads calling transferData and the reading thread; items leave
     * it only through poll or clear.
     */
    LinkedBlockingQueue<TempData> mDataQueue = null;


    public RTCPcmTransformManager(Map<String,String> mParams) {
        mDataQueue = new LinkedBlockingQueue<TempData>();
        initBufferSize();
        wxPassOnlineManager = SpeechOnlineRecognizerFactory.getSpeechEvaluatorManager(mParams, mBufferSize);
        if (wxPassOnlineManager != null){
            wxPassOnlineManager.setPcmMakeProvider(this);
        }
        showLog("Speech RTCPcmTransformManager 初始化");
    }

    private void initBufferSize() {
        // Platform minimum buffer size for 16 kHz mono 16-bit capture; the same number sizes the
        // initial array and is handed to the factory.
        mBufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, // 单通道
                AudioFormat.ENCODING_PCM_16BIT);
        mPCMBuffer = new short[mBufferSize];
    }

    private boolean mIsRecording = false;
    protected boolean mIsStop = true;
    private boolean mIsCancel = false;
    private boolean mIsError = false;

    public void startReadPcm() {
        new Thread() {
            // 线程 需要设置为 mIsRecording 是否启动，这样才可以一直取接口中的数据
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                onAudioStart();
                // poll does not block, so the loop keeps checking the queue until mIsRecording
                // goes false; an empty queue just leaves readSize at 0 and nothing is sent.
                while (mIsRecording) {
                    int readSize = 0;
                    TempData tampData = mDataQueue.poll();
                    if (tampData != null) {
                        readSize = tampData.readSize;
                        mPCMBuffer = tampData.pcmdata;
                    }
                    if (readSize > 0) {
                        wxPassOnlineManager.onFrame(mPCMBuffer, readSize, false);
                    }
                }
                showLog("应该停止录音 mIsCancel: " + mIsCancel + " ,mIsError: " + mIsError);
                // Only one more item is taken as the final frame; anything still queued after it
                // is discarded by the clear below.
                if (!mIsError) {
                    int readSize = 0;
                    TempData tampData = mDataQueue.poll();
                    if (tampData != null) {
                        readSize = tampData.readSize;
                        mPCMBuffer = tampData.pcmdata;
                    } else {
                        showLog("Rtc Pcm Transform Manager 获取音频数据为空");
                    }
                    if (readSize > 0) {
                        wxPassOnlineManager.onFrame(mPCMBuffer, readSize, true);
                    }
                    onAudioEnd();
                }

                if (mDataQueue != null) {
                    mDataQueue.clear();
                }

                mIsStop = true;
                if (mIsCancel) {
                } else if (!mIsError) {
                }
            }
        }.start();
    }

    @Override
    public void start(EvaluatorOnlineListener mEvaluatorListener) {
        wxPassOnlineManager.setEvaluatorListener(mEvaluatorListener);
        mIsRecording = true;
        mIsStop = false;

        showLog("Rtc Pcm Transform Manager 开始录音");
        startReadPcm();
    }

    @Override
    public void stop() {
        // The manager's stop runs on every call, even when already stopped; release runs only
        // while a session is still running.
        wxPassOnlineManager.stop();

        if (mIsStop) {
            showLog("Rtc Pcm Transform Manager 已经停止录音 不在再停止");
        } else {
            showLog("Rtc Pcm Transform Manager 主动停止录音");
            mIsRecording = false;
            wxPassOnlineManager.release();
        }
    }

    @Override
    public void cancel() {
        wxPassOnlineManager.cancel();

        showLog("Rtc Pcm Transform Manager 主动取消录音");
        // Unlike stop, cancel does not check mIsStop, so the manager is cancelled and released on
        // every call.
        mIsCancel = true;
        mIsRecording = false;
        wxPassOnlineManager.release();
    }

    @Override
    public void pause(boolean isPause) {
    }

    @Override
    public void error() {
        // Does not end the loop; it only makes the thread skip the final frame and onAudioEnd once
        // stop or cancel ends the loop.
        mIsError = true;
    }

    public void transferData(byte[] buffer, int readSize){
        if(mDataQueue != null && readSize > 0 && !mIsStop){
            short []shortbuffer = SpeechArrayUtils.toShortArray(buffer);
            // readSize counts bytes here and is halved into 16-bit samples, so 640 bytes become a
            // count of 320.
            mDataQueue.offer(new TempData(shortbuffer, readSize / 2));
        }
    }

    public void transferData(short []shortbuffer, int readSize){
        if(mDataQueue != null && readSize > 0 && !mIsStop){
            // This overload takes readSize as a sample count unchanged.
            mDataQueue.offer(new TempData(shortbuffer,readSize));
        }
    }

    private void onAudioStart() {
        showLog("onAudioStart 开始 mIsRecording = " + mIsRecording);
        wxPassOnlineManager.startEncode(System.currentTimeMillis());
    }

    private void onAudioEnd() {
        showLog("onAudioEnd 结束");
        wxPassOnlineManager.stopEncode(System.currentTimeMillis(), 0L);
    }

    private void showLog(String log) {
        Loger.d("Speech WebSocketManager", log);
    }

    @Override
    public void release() {
        if (wxPassOnlineManager != null){
            wxPassOnlineManager.releaseEncode();
        }

        if (mDataQueue != null){
            mDataQueue.clear();
        }
    }
}
