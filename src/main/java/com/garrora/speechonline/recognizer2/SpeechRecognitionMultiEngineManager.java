/*
 * Streams microphone PCM to a multi-engine speech recognition service over a WebSocket and turns
 * the server's JSON replies into results for the evaluator listener. connect builds the URL from
 * the service address and the token parsed from the "multiple_engine_param" JSON. Its callbacks
 * mark the socket open, wake threads waiting on mRequestLock, and route messages and close reasons
 * to parseJson. The encode listener cuts incoming audio into fixed-size packets sized from the
 * configured data_time, hands each one to the data source provider and queues a send task.
 * stopEncode flushes the partial packet and queues the type 2 control task. Three runnables posted
 * on a main-thread Handler act as watchdogs, and isFinish keeps later results from the listener
 * once a final or error result has been delivered.
 */
package com.garrora.speechonline.recognizer2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrora.speechonline.speechrecognizer.MultiEngineAsrEntity;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.WebSocketASR;
import com.garrora.speechonline.utils.AiSpeechErrorUtil;
import com.garrora.speechonline.utils.DateUtil;
import com.garrora.speechonline.utils.GsonUtils;
import com.garrora.speechonline.utils.SpeechEvaluationUtil;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1,请求到token后，连接WebSocket
 * 2,连接成功后，就可以一直发送音频数据了
 */
public class SpeechRecognitionMultiEngineManager extends SpeechBaseEvaluatorManager {

    /**
     * Holds audio not yet sent as a full packet; it is sized to getDataLength() in
     * getPcmDataEncodeThread, and the first accumulatedSize bytes are valid.
     */
    private byte[] accumulatedBuffer;
    /**
     * Counts the body send tasks queued in this session; it is reset on connect and read only by
     * log calls.
     */
    private int speechCallableTaskCount = 0;
    private String businessType;
    private boolean is_English;
    /**
     * Milliseconds allowed after a body packet is sent before sendDataTimeOutRunnable stops
     * recording; the timer is re-armed after each body packet.
     */
    private int sendDataTimeOut = 3500;
    private String sid;
    /**
     * A 1109 error that parseJson holds back while connectErrorRunnable waits; it is cleared by
     * connect and by any later status 0, 1 or -100 result.
     */
    ResultOnlineEntity errorResultEntity = null;
    private int accumulatedSize = 0;

    // 服务端返回引擎错误后延迟上报，期间若收到新结果则取消
    private Runnable connectErrorRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(connectErrorRunnable);
            // Reports the held error only while it is still held, the provider can no longer send
            // data packages, the session is not cancelled and a listener exists; otherwise the
            // post does nothing.
            if (errorResultEntity != null
                    && !wxPassOnlineDataSourceProvider.isCanSendDataPackage()
                    && !isCancel
                    && mEvaluatorListener != null) {
                // Marks the session finished so parseJson ignores any result that arrives later.
                isFinish = true;
                SnoLogReco.putWebSocketServiceTaskFailedRecoOnline(businessType, is_English, String.valueOf(1109),
                        errorResultEntity.getCurString(), "", sid, false);
                mEvaluatorListener.onResult(errorResultEntity);
            }
        }
    };

    // 连接成功后长时间没有收到服务端数据
    private Runnable sendDataCallTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(sendDataCallTimeOutRunnable);
            // Runs 10 seconds after onOpen unless a message, error or close has removed it, and
            // reports a status -100, error 1109 result with zero duration.
            if (!isCancel && mEvaluatorListener != null) {
                SnoLogReco.putWebSocketServiceTaskFailedRecoOnline(businessType, is_English, String.valueOf(1109),
                        "ASR服务异常，没有数据回调", "", sid, false);
                ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                resultOnlineEntity.setStatus(-100);
                resultOnlineEntity.setCurString("ASR服务异常，没有数据回调");
                resultOnlineEntity.setErrorNo(1109);
                resultOnlineEntity.setSpeechDuration(0.0);
                mEvaluatorListener.onResult(resultOnlineEntity);
            }
        }
    };

    // 超过指定时间未发送音频数据时停止录音
    private Runnable sendDataTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            showLog("发送音频数据超时: stopEncode = " + stopEncode);
            SnoLogReco.putWebSocketSendDataTimeOut(businessType, is_English, sid, speechCallableTaskCount,
                    String.format("发送音频数据超时，超过%s毫秒未发送音频了", sendDataTimeOut), stopEncode);
            mHandler.removeCallbacks(sendDataTimeOutRunnable);
            // Runs once sendDataTimeOut ms pass after a body packet with no newer one sent, and
            // stops the PCM producer only while encoding is still running.
            if (!stopEncode && pcmMakeProvider != null) {
                showLog("发送音频数据超时: 掉停止任务 ");
                pcmMakeProvider.stop();
            }
        }
    };

    public SpeechRecognitionMultiEngineManager(Map<String, String> mParams, int audioSource) {
        super(mParams, audioSource);
        speechCallableTaskCount = 0;
    }

    @Override
    public void connect(final Map<String, String> mParams) {
        // The handler is created lazily on the main looper, so all three runnables and their
        // removeCallbacks calls run on the main thread.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Clears any pending or held 1109 report and the counters from an earlier session before
        // the new connection starts.
        mHandler.removeCallbacks(connectErrorRunnable);
        errorResultEntity = null;
        speechCallableTaskCount = 0;
        stopEncode = false;
        String websocketService = wxPassOnlineDataSourceProvider.getServiceURL();
        String asrJson = mParams.get("multiple_engine_param");
        try {
            // A missing or unparsable param leaves mMultiEngineAsrEntity at its earlier value, and
            // parse errors are only printed.
            if (!TextUtils.isEmpty(asrJson)) {
                mMultiEngineAsrEntity = GsonUtils.fromJson(asrJson, MultiEngineAsrEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String token = mMultiEngineAsrEntity.getToken();
        // For a token "abc" the URL becomes the service address followed by "?token=abc".
        String url = websocketService + "?token=" + token;
        DateUtil.getCurrentDate();
        businessType = mParams.get("business_type");
        showLog("WebSocket connect url: " + url);
        sid = wxPassOnlineDataSourceProvider.getSid();
        is_English = SpeechEvaluationUtil.isEnglish(mParams);
        // This random id is used only in the start log.
        String uuid = UUID.randomUUID().toString();
        SnoLogReco.putWebSocketStartOnline(businessType, is_English, uuid, url, sid, websocketService, SignatureSDK.getAccessKeyId(businessType));
        webSocketASR.connect(url, new WebSocketASR.RealWebSocketCallBack() {
            @Override
            public void onClose(int code, String reason, boolean remote) {
                showLog("WebSocket is closed, code: " + code + " , reason: " + reason);
                mHandler.removeCallbacks(sendDataCallTimeOutRunnable);
                SnoLogReco.putWebSocketClose(businessType, is_English, sid, code, reason + " ,speechCallableTaskCount = " + speechCallableTaskCount, remote);
                // This override of stopEncodeAndSend also cancels the audio-gap timer, so a closed
                // socket cannot later stop the producer.
                stopEncodeAndSend("SpeechRecognitionManager onClose");
                if (!TextUtils.isEmpty(reason)) {
                    // The close reason can carry a JSON result, so it is parsed like a message
                    // before the socket is marked closed.
                    parseJson(reason);
                }
                isConnectWebSocket.set(false);
                // A socket failure is logged only when no error and no result were seen earlier in
                // the session.
                if (!aiReturnError.get() && !aiReturnResult.get()) {
                    if (TextUtils.isEmpty(reason)) {
                        reason = "暂无原因";
                    }
                    SnoLogReco.putWebSocketServiceTaskFailedSocket(businessType, is_English , code, AiSpeechErrorUtil.getErrorReason(reason), sid);
                }
            }

            @Override
            public void onError(Exception ex) {
                showLog("WebSocket is error, message: " + ex.getMessage());
                mHandler.removeCallbacks(sendDataCallTimeOutRunnable);
                // aiReturnError makes sure only the first socket error is logged, while every
                // error still stops encoding.
                if (!aiReturnError.get()) {
                    aiReturnError.set(true);
                    SnoLogReco.putWebSocketServiceTaskFailedSocket(businessType, is_English, 100010001 , AiSpeechErrorUtil.getErrorReason(ex.getMessage()), sid);
                }
                stopEncodeAndSend("SpeechRecognitionManager onError");
                // Unless cancelled, each socket error reaches the listener as status -100, error
                // 1133, with the exception attached.
                if (!isCancel) {
                    ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                    resultOnlineEntity.setStatus(-100);
                    resultOnlineEntity.setErrorNo(1133);
                    ResultOnlineEntity.SoketErrorExtra extra = new ResultOnlineEntity.SoketErrorExtra();
                    extra.e = ex;
                    resultOnlineEntity.setSoketErrorExtra(extra);
                    if (mEvaluatorListener != null) {
                        mEvaluatorListener.onResult(resultOnlineEntity);
                    }
                }
            }

            @Override
            public void onOpen() {
                showLog("WebSocket is connected");
                if (null != wxPassOnlineDataSourceProvider) {
                    wxPassOnlineDataSourceProvider.setWebSocketOpenTime();
                }
                SnoLogReco.putWebSocketOpen(businessType, is_English, sid);
                isConnectWebSocket.set(true);
                // Starts the no-response watchdog that onMessage, onError and onClose cancel.
                mHandler.postDelayed(sendDataCallTimeOutRunnable, 10 * 1000);
                // Wakes the request thread waiting on mRequestLock so that queued packets start
                // going out.
                synchronized (mRequestLock) {
                    try {
                        mRequestLock.notifyAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onMessage(String s) {
                // Any message cancels the no-response watchdog, and it is not re-armed afterwards.
                mHandler.removeCallbacks(sendDataCallTimeOutRunnable);
                parseJson(s);
            }
        });
    }

    @Override
    public void startEncode(long noiseCheckValue) {
        super.startEncode(noiseCheckValue);
    }

    @Override
    public void stopEncode(long charge, long closeTime) {
        if (mHandler != null) {
            mHandler.removeCallbacks(sendDataTimeOutRunnable);
        }
        showLog("stopEncode: stopEncode = " + stopEncode + " ,isConnectWebSocket = " + isConnectWebSocket.get());
        // This is set before the flush so onEncode stops buffering new audio.
        stopEncode = true;
        if (isConnectWebSocket.get()) {
            //将剩余音频放入到待处理队列里面
            try {
                // The partial packet goes out as a shorter final body packet; with a 1280-byte
                // packet size and 500 bytes buffered, a 500-byte copy is queued.
                if (accumulatedSize > 0) {
                    byte[] bodyData = new byte[accumulatedSize];
                    System.arraycopy(accumulatedBuffer,0, bodyData,0, accumulatedSize);
                    wxPassOnlineDataSourceProvider.set(bodyData);
                    if (wxPassOnlineDataSourceProvider.isCanSendDataPackage()) {
                        addSpeechCallableTask(0);
                        speechCallableTaskCount = speechCallableTaskCount + 1;
                    }
                    accumulatedSize = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The type 2 control task is queued after the final body packet, so it is sent last.
            addSpeechControlParamCallableTask(2);
            registerCloseWebSocketTimeout(closeTime);
        }
        if (isConnectWebSocket.get()) {
            synchronized (mRequestLock) {
                try {
                    mRequestLock.notifyAll();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void stopEncodeAndSend(String from) {
        super.stopEncodeAndSend(from);
        if (mHandler != null) {
            mHandler.removeCallbacks(sendDataTimeOutRunnable);
        }
    }

    @Override
    protected void parseJson(String s) {
        // The provider turns raw JSON into an entity and is given isFinish; a null return falls
        // through every branch below.
        ResultOnlineEntity resultOnlineEntity = wxPassOnlineDataSourceProvider.parseJson(s, isFinish);
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Any new status 0, 1 or -100 result while unfinished cancels a pending 1109 report, so
        // the newer result takes its place.
        if (resultOnlineEntity != null && !isFinish && (resultOnlineEntity.getStatus() == 0
                || resultOnlineEntity.getStatus() == -100 || resultOnlineEntity.getStatus() == 1)) {
            mHandler.removeCallbacks(connectErrorRunnable);
            errorResultEntity = null;
        }
        // Status 0 is the final result and status -100 an error. isFinish lets only the first
        // delivered one through (a held 1109 sets it when reported), and later results are ignored.
        if (resultOnlineEntity != null && resultOnlineEntity.getStatus() == 0 && !isFinish) {
            aiReturnResult.set(true);
            isFinish = true;
            if (!isCancel) {
                if (mEvaluatorListener != null) {
                    mEvaluatorListener.onResult(resultOnlineEntity);
                }
            }

        } else if (resultOnlineEntity != null && resultOnlineEntity.getStatus() == -100 && !isFinish) {
            aiReturnResult.set(true);
            isFinish = true;
            if (!isCancel) {
                if (mEvaluatorListener != null) {
                    if (resultOnlineEntity.getErrorNo() == 1109) {
                        errorResultEntity = resultOnlineEntity;
                        // The 1109 error is held for 2000 ms with isFinish reset, so a later final
                        // or error result can still be delivered in its place; if none arrives,
                        // connectErrorRunnable reports it.
                        isFinish = false;
                        mHandler.postDelayed(connectErrorRunnable, 2000);
                    } else {
                        mEvaluatorListener.onResult(resultOnlineEntity);
                    }
                }
            }
        } else if (resultOnlineEntity != null && resultOnlineEntity.getStatus() == 1 && !isFinish) {
            // Partial results with status 1 are passed on each time until the session finishes.
            if (!isCancel) {
                if (mEvaluatorListener != null) {
                    mEvaluatorListener.onResult(resultOnlineEntity);
                }
            }
            // If the socket was marked disconnected, cached tasks are moved back into mSendTasks
            // before the flag is set and the request thread is woken.
            if (!isConnectWebSocket.get() && !mSendCacheTasks.isEmpty()) {
                mSendTasks.addAll(mSendCacheTasks);
                mSendCacheTasks.clear();
            }
            isConnectWebSocket.set(true);
            synchronized (mRequestLock) {
                try {
                    mRequestLock.notifyAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultOnlineEntity != null && resultOnlineEntity.getStatus() == 2) {
            showLog("WebSocket 成功 断开连接");
        }
    }

    /**
     * Packet duration in ms: "data_time" from the payload when the payload is valid JSON with that
     * key, otherwise the entity's getDataTime, otherwise 40; any value outside 1..6000, including
     * 0 from a non-numeric key, falls back to 40.
     */
    private int getDataTime() {
        int dataTime = 40;
        if (null != mMultiEngineAsrEntity) {
            String payload = mMultiEngineAsrEntity.getPayload();
            if (!TextUtils.isEmpty(payload)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(payload);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null != jsonObject && jsonObject.has("data_time")) {
                    dataTime = jsonObject.optInt("data_time");
                } else {
                    dataTime = mMultiEngineAsrEntity.getDataTime();
                }
            } else {
                dataTime = mMultiEngineAsrEntity.getDataTime();
            }
        }
        if (dataTime <= 0 || dataTime > 6000) {
            dataTime = 40;
        }
        return dataTime;
    }

    private int getDataLength(){
        int dataTime = getDataTime();
        // Uses 32000 bytes per second of audio, so the default 40 ms gives 40 / 1000 * 32000 =
        // 1280 bytes, and 6000 ms gives 192000.
        return (int) (dataTime * 1.0F / 1000.0F * 32000.0F);
    }
    @Override
    protected RequestThread getRequestThread() {

        int dataTime = getDataTime();

        RequestThreadMultiEngine v1 = new RequestThreadMultiEngine(mSendTasks, mRequestLock, webSocketASR, dataTime,
                new RequestTHreadCallback() {
                    @Override
                    public void onSendDataPackage(int type) {
                        if (mHandler != null) {
                            mHandler.removeCallbacks(sendDataTimeOutRunnable);
                        }
                        // Every sent package clears the audio-gap timer, but only body packets
                        // (type 0) re-arm it, so after any other package no timeout is pending.
                        if (type == 0 && mHandler != null) {
                            mHandler.postDelayed(sendDataTimeOutRunnable, sendDataTimeOut);
                        }
                    }

                    @Override
                    public void onReSocketConnect() {

                    }

                });
        return v1;
    }

    @Override
    protected PcmDataEncodeThread getPcmDataEncodeThread(Map<String, String> mParams, int mAudioSource) {

        PcmDataEncodeThread pcmDataEncodeThread = null;
        int dataLength = getDataLength();
        // The packet size is fixed when the encode thread is created, and the listener keeps using
        // that dataLength for the whole session.
        accumulatedBuffer = new byte[dataLength];
        accumulatedSize = 0;
        pcmDataEncodeThread = new PcmDataEncodeThread(mParams, mTasks, mEncodeLock, new EncodeListener() {
            @Override
            public void onEncode(byte[] bodyData, int size) {
                if (!stopEncode) {
                    int offset = 0;
                    // Splits chunks of any size into full packets; with dataLength 1280, 1000
                    // bytes buffered and 600 arriving, 280 bytes complete one packet and the
                    // remaining 320 start the next.
                    while (size > 0) {
                        int remaining = dataLength - accumulatedSize;
                        int bytesToCopy = Math.min(remaining, size);
                        System.arraycopy(bodyData, offset, accumulatedBuffer, accumulatedSize, bytesToCopy);
                        offset += bytesToCopy;
                        accumulatedSize += bytesToCopy;
                        size -= bytesToCopy;
                        //判断是否装满了一个数据包的音频
                        if (accumulatedSize >= dataLength) {
                            //处理数据包
                            if(!stopEncode) {
                                // A fresh copy goes to the provider because accumulatedBuffer is
                                // reused for the next packet.
                                byte[] f = new byte[dataLength];
                                System.arraycopy(accumulatedBuffer, 0, f, 0, dataLength);
                                wxPassOnlineDataSourceProvider.set(f);
                                // When the provider reports that it cannot send, the packet is set
                                // but no task is queued and the counter is unchanged.
                                if (wxPassOnlineDataSourceProvider.isCanSendDataPackage()) {
                                    addSpeechCallableTask(0);
                                    speechCallableTaskCount = speechCallableTaskCount + 1;
                                }
                            }

                            // 将剩余的数据移动到缓冲区头部
                            accumulatedSize -= dataLength;
                            if (accumulatedSize > 0) {
                                System.arraycopy(accumulatedBuffer, dataLength, accumulatedBuffer, 0, accumulatedSize);
                            }
                        }
                    }
                    // Wakes the request thread after each chunk, but only once the socket is
                    // marked connected.
                    if (isConnectWebSocket.get()) {
                        synchronized (mRequestLock) {
                            try {
                                mRequestLock.notifyAll();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }, mAudioSource);

        return pcmDataEncodeThread;
    }

    /**
     * The body is empty, so every log message passed here is discarded.
     */
    private void showLog(String message) {
    }
}
