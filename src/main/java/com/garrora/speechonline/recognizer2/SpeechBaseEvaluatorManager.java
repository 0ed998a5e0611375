/*
 * Collects microphone PCM frames, encodes them on a background encode thread and sends the
 * packages over a WebSocket through a request thread, while reporting volume and evaluation
 * results to a listener. onFrame queues EncodeTask objects in mTasks and wakes the encode thread
 * through mEncodeLock. Each encoded chunk goes to the data source provider and becomes a send
 * task, which the request thread takes from mSendTasks when woken through mRequestLock. Data tasks
 * wait in mSendCacheTasks until the first status 1 message confirms the connection, while
 * startEncode and stopEncode queue control tasks of type 1 and 2. Subclasses open the socket by
 * overriding connect.
 */
package com.garrora.speechonline.recognizer2;

import android.os.Handler;
import android.os.Looper;

import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListenerWithPCM;
import com.garrora.speechonline.speechrecognizer.MultiEngineAsrEntity;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.WebSocketASR;
import com.evrirex.lib.log.Loger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * WebSocket连接网络评测语音引擎
 */

public class SpeechBaseEvaluatorManager implements WxPassOnlineManager {

    /**
     * 待编码的任务池
     */
    protected List<EncodeTask> mTasks = Collections.synchronizedList(new ArrayList<EncodeTask>());

    /**
     * mSendTasks is the queue the request thread drains. mSendCacheTasks holds data tasks made
     * before the connection is confirmed, and its monitor also guards the change of
     * isConnectWebSocket together with pendingStopEncode.
     */
    protected List<SpeechWxCallable> mSendTasks = Collections.synchronizedList(new ArrayList<SpeechWxCallable>());
    protected List<SpeechWxCallable> mSendCacheTasks = Collections.synchronizedList(new ArrayList<SpeechWxCallable>());


    /**
     * mRequestLock is notified to wake the request thread whenever send tasks may be ready.
     * mEncodeLock is notified after onFrame queues an encode task.
     */
    protected final Object mRequestLock = new Object();
    protected final Object mEncodeLock = new Object();


    protected WXPassOnlineDataSourceProvider wxPassOnlineDataSourceProvider;


    /**
     * Guarded by its own monitor. recordingStarted is set once, in startEncode; from then on the
     * default listener passes results straight through instead of keeping them.
     */
    private final List<ResultOnlineEntity> earlyResults = new ArrayList<>();
    private boolean recordingStarted;
    /**
     * The constructor connects the socket before the caller's listener can be set, and a socket
     * that fails at once (no network, a refused handshake) answers before it: until the recording
     * starts, the answers are kept here and startEncode hands them on, where they also end it.
     */
    protected EvaluatorOnlineListener mEvaluatorListener = new EvaluatorOnlineListener() {
        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onResult(ResultOnlineEntity resultOnlineEntity) {
            synchronized (earlyResults) {
                if (!recordingStarted) {
                    earlyResults.add(resultOnlineEntity);
                    return;
                }
            }
            // The comparison with this stops the default listener from calling itself when no
            // caller listener has replaced it.
            if (mEvaluatorListener != this && mEvaluatorListener != null) {
                mEvaluatorListener.onResult(resultOnlineEntity);
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
        }
    };

    /**
     * 编码线程
     */
    private PcmDataEncodeThread pcmDataEncodeThread;

    WebSocketASR webSocketASR;
    /**
     * isConnectWebSocket turns true only on the first status 1 message, not in onOpen, and false
     * again on close. aiReturnResult marks a final status 0 or -100 answer and aiReturnError a
     * socket error; the close handler reads both to decide whether to report a failure itself.
     */
    protected AtomicBoolean isConnectWebSocket = new AtomicBoolean(false);
    protected AtomicBoolean aiReturnResult = new AtomicBoolean(false);
    protected AtomicBoolean aiReturnError = new AtomicBoolean(false);
    /**
     * isFinish is set by the first final answer, so parseJson drops any later one. isCancel stops
     * results from reaching the listener.
     */
    protected boolean isFinish = false;
    protected boolean isCancel = false;
    private boolean isStop = false;
    /* stopEncode() arrived before the connection was confirmed; the end package waits for it */
    private boolean pendingStopEncode = false;
    /**
     * Timeout given to stopEncode, kept until parseJson registers it once the connection is
     * confirmed.
     */
    private long pendingStopTimeout;
    /*是否启用服务器时间*/
    public boolean isTimeError = false;
    protected boolean stopEncode = false;
    protected PcmMakeProvider pcmMakeProvider;
    /* 负责发送 socket请求的线程*/
    RequestThread requestThread;
    protected Handler mHandler;
    /*主动关闭webSocket 超时任务*/
    private Handler closeWebSocketTimeoutHandler;
    private Runnable closeWebSocketTimeRunnable;
    protected MultiEngineAsrEntity mMultiEngineAsrEntity;

    /**
     * When the factory returns no provider, construction stops here and neither socket nor threads
     * are created. connect runs inside this constructor before both threads start, so an override
     * sees only the provider, the timeout handler and webSocketASR set above it.
     */
    public SpeechBaseEvaluatorManager(Map<String, String> mParams, int bufferSize) {
        wxPassOnlineDataSourceProvider = SpeechOnlineRecognizerFactory.getSpeechOnlineDataService(mParams);
        if (wxPassOnlineDataSourceProvider == null) {
            return;
        }
        closeWebSocketTimeoutHandler = new Handler(Looper.getMainLooper());
        stopEncode = false;
        webSocketASR = new WebSocketASR();

        connect(mParams);


        requestThread = getRequestThread();
        requestThread.start();


        pcmDataEncodeThread = getPcmDataEncodeThread(mParams, bufferSize);
        pcmDataEncodeThread.start();

    }

    /**
     * The callback methods are empty here; subclasses override this factory to react to reconnects
     * or sent packages.
     */
    protected RequestThread getRequestThread() {

        return new RequestThread(mSendTasks, mRequestLock, webSocketASR, new RequestTHreadCallback() {


            @Override
            public void onReSocketConnect() {

            }

            @Override
            public void onSendDataPackage(int socketState) {

            }


        });
    }

    protected PcmDataEncodeThread getPcmDataEncodeThread(Map<String, String> mParams, int bufferSize) {
        return new PcmDataEncodeThread(mParams, mTasks, mEncodeLock, new EncodeListener() {
            @Override
            public void onEncode(byte[] buffer, int sizeRead) {

                // Copies only the sizeRead valid bytes into an array of exact length, so the
                // provider gets no trailing bytes from a larger buffer.
                byte[] b = new byte[sizeRead];
                System.arraycopy(buffer, 0, b, 0, sizeRead);
                wxPassOnlineDataSourceProvider.set(b);
                // A type 0 data task is queued only when the provider reports a package is ready;
                // before confirmation it lands in the cache.
                if (wxPassOnlineDataSourceProvider.isCanSendDataPackage()) {
                    addSpeechCallableTask(0);
                }
                // The request thread is woken only once connected, because before that the new
                // task sits in the cache, not in mSendTasks.
                if (isConnectWebSocket.get()) {
                    synchronized (mRequestLock) {
                        try {
                            mRequestLock.notifyAll();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }, bufferSize);
    }

    /**
     * 接收数据（必须是通过MicroPhoneReceiver录音得到的PCM数据）
     */
    @Override
    public void onFrame(short[] mPCMBuffer, int mBufferSize, boolean isEof) {
        /*为了保存源文件，所以保存*/
        if (mEvaluatorListener != null) {
            // Raw frames go to a PCM-aware listener before encoding, so the caller can keep the
            // source audio.
            if (mEvaluatorListener instanceof EvaluatorOnlineListenerWithPCM) {
                ((EvaluatorOnlineListenerWithPCM) mEvaluatorListener).onRecordPCMData(mPCMBuffer, mBufferSize);
            }
        }

        // The end-of-stream frame resets the volume to 0 instead of being measured.
        if (isEof) {
            if (mEvaluatorListener != null) {
                mEvaluatorListener.onVolumeUpdate(0);
            }
        } else {
            calculateRealVolume(mPCMBuffer, mBufferSize);
        }
        //新增编码任务
        addEncodeTask(mPCMBuffer, mBufferSize, isEof);
        synchronized (mEncodeLock) {
            mEncodeLock.notifyAll();
        }
    }

    @Override
    public void startEncode(long sumBeginSpeechTime) {
        // This control task goes straight into mSendTasks, so cached data tasks appended on
        // confirmation come after it.
        addSpeechControlParamCallableTask(1);

        List<ResultOnlineEntity> answers;
        // Setting the flag and copying under the same monitor means each early result either is in
        // this copy or passes through the default listener afterwards, not both.
        synchronized (earlyResults) {
            recordingStarted = true;
            answers = new ArrayList<>(earlyResults);
        }
        for (ResultOnlineEntity answer : answers) {
            if (mEvaluatorListener != null) {
                mEvaluatorListener.onResult(answer);
            }
        }
        // A socket that failed before the recording started has already given the session's answer: no begin after it
        if (mEvaluatorListener != null && !isFinish && answers.isEmpty()) {
            mEvaluatorListener.onBeginOfSpeech();
        }
        synchronized (mRequestLock) {
            try {
                mRequestLock.notifyAll();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void stopEncode(long endStopEncodeTime, long timeoutLongTime) {
        stopEncode = true;
        // Without a confirmed connection, the type 2 package and the close timeout wait for the
        // first status 1 message.
        synchronized (mSendCacheTasks) {
            // parseJson holds the same monitor when it confirms the connection, so either this
            // branch queues the end package or parseJson finds pendingStopEncode and queues it,
            // exactly once.
            if (isConnectWebSocket.get()) {
                addSpeechControlParamCallableTask(2);
                registerCloseWebSocketTimeout(timeoutLongTime);

            } else {
                pendingStopTimeout = timeoutLongTime;
                pendingStopEncode = true;
                Loger.d("Speech WebSocketManager", "Websocket 已经关闭 不再注册超时关闭");
            }
        }

        // Woken only when connected; otherwise the request thread is woken once parseJson confirms
        // the connection.
        if (isConnectWebSocket.get()) {
            synchronized (mRequestLock) {
                try {
                    mRequestLock.notifyAll();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 添加编码任务
     */
    private void addEncodeTask(short[] buffer, int length, boolean isEnd) {
        EncodeTask task = new EncodeTask(buffer, length, isEnd);
        mTasks.add(task);
    }

    protected void parseJson(String success) {
        // The provider parses the text knowing whether a final answer was already given.
        ResultOnlineEntity resultOnlineEntity = wxPassOnlineDataSourceProvider.parseJson(success, isFinish);
        // Status 0 and -100 are final: only the first sets isFinish and aiReturnResult, and it
        // reaches the listener unless cancelled.
        if (resultOnlineEntity != null && resultOnlineEntity.getStatus() == 0
                && !isFinish) {
            aiReturnResult.set(true);
            isFinish = true;
            if (!isCancel) {
                if (mEvaluatorListener != null) {
                    mEvaluatorListener.onResult(resultOnlineEntity);
                }
            }

        } else if (resultOnlineEntity != null && resultOnlineEntity.getStatus() == -100
                && !isFinish) {
            aiReturnResult.set(true);
            isFinish = true;
            if (!isCancel) {
                if (mEvaluatorListener != null) {
                    mEvaluatorListener.onResult(resultOnlineEntity);
                }
            }

        } else if (resultOnlineEntity != null && resultOnlineEntity.getStatus() == 1
                && !isFinish) {


            if (!isCancel) {
                if (mEvaluatorListener != null) {
                    mEvaluatorListener.onResult(resultOnlineEntity);

                }
            }
            /** 第一次连接 socket ，把任务池任务加入 发送池*/
            synchronized (mSendCacheTasks) {
                // Example: with mSendTasks holding [type 1] and the cache holding [d1, d2, d3],
                // the queue becomes [type 1, d1, d2, d3] and the cache empties.
                if (!isConnectWebSocket.get()) {
                    if (!mSendCacheTasks.isEmpty()) {
                        mSendTasks.addAll(mSendCacheTasks);
                        mSendCacheTasks.clear();
                    }
                }
                isConnectWebSocket.set(true);
                if (pendingStopEncode) {
                    pendingStopEncode = false;
                    addSpeechControlParamCallableTask(2);
                    registerCloseWebSocketTimeout(pendingStopTimeout);
                }
            }
            synchronized (mRequestLock) {
                try {
                    mRequestLock.notifyAll();
                } catch (Exception e) {
                }
            }
        } else if (resultOnlineEntity != null && resultOnlineEntity.getStatus() == 2) {
            Loger.d("Speech WebSocketManager", "WebSocket 成功 断开连接");

        }
    }

    /**
     * from only labels the log line. Both threads are told to stop; queued tasks are not cleared
     * here.
     */
    protected void stopEncodeAndSend(String from) {
        Loger.d("Speech WebSocketManager", "停止编码和发送线程：" + from);
        if (pcmDataEncodeThread != null) {
            pcmDataEncodeThread.stopEncode();
            pcmDataEncodeThread.release();
        }
        if (requestThread != null) {
            requestThread.stopSend();
        }
    }

    /**
     * Data tasks wait in the cache until the connection is confirmed, under the monitor that
     * guards that switch.
     */
    public void addSpeechCallableTask(int type) {
        SpeechWxCallable callable = new SpeechWxCallable(webSocketASR, type, wxPassOnlineDataSourceProvider);
        synchronized (mSendCacheTasks) {
            if (isConnectWebSocket.get()) {
                mSendTasks.add(callable);
            } else
                mSendCacheTasks.add(callable);
        }
    }

    /**
     * Control tasks skip the cache and are queued even before confirmation.
     */
    public void addSpeechControlParamCallableTask(int type) {
        SpeechWxCallable callable = new SpeechWxCallable(webSocketASR, type, wxPassOnlineDataSourceProvider);

        mSendTasks.add(callable);

    }

    /**
     * Root mean square of the frame scaled into 0..30. Example: samples 1000 and -1000 give sum
     * 2000000, amplitude 1000000, root 1000, and 1000 * 30 / 10000 = 3.
     */
    private void calculateRealVolume(short[] buffer, int readsize) {
        double sum = 0;

        for (int i = 0; i < readsize; i++) {
            sum += buffer[i] * buffer[i]; // 求平方和
        }
        if (readsize > 0) {
            double amplitude = sum / readsize;
            // Integer arithmetic: a root below 334 gives 0, and a root of 10000 or more is capped
            // at 30.
            int volume = Math.min((int) (Math.sqrt(amplitude)) * 30 / 10000, 30);
            if (mEvaluatorListener != null) {
                mEvaluatorListener.onVolumeUpdate(volume);
            }
        }
    }


    /**
     * Replacing the default listener ends the keeping of early results; results already kept are
     * handed on by startEncode.
     */
    @Override
    public void setEvaluatorListener(EvaluatorOnlineListener mEvaluatorListener) {
        this.mEvaluatorListener = mEvaluatorListener;
    }


    /**
     * Empty here; subclasses open the socket with the given params.
     */
    public void connect(final Map<String, String> mParams) {
    }

    protected void registerCloseWebSocketTimeout(long time) {
        // The runnable is made once and reused; each call posts it again.
        if (closeWebSocketTimeRunnable == null) {
            closeWebSocketTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    if (webSocketASR != null && webSocketASR.isOpen()) {
                        Loger.d("Speech WebSocketManager", "WebSocket 关闭超时，手动关闭好了");
                        webSocketASR.close();
                    } else {
                        Loger.d("Speech WebSocketManager", "WebSocket 已经正常关闭");

                    }


                }
            };
        }
        // 0 means the default of 15000 ms.
        if (time == 0) {
            time = 15000;
        }
        // Runs on the main looper; release removes it if it has not fired.
        closeWebSocketTimeoutHandler.postDelayed(closeWebSocketTimeRunnable, time);
    }

    @Override
    public void setPcmMakeProvider(PcmMakeProvider pcmMakeProvider) {
        this.pcmMakeProvider = pcmMakeProvider;
    }

    @Override
    public void releaseEncode() {
        Loger.d("Speech WebSocketManager", "释放 测评 资源");
        stopEncodeAndSend("releaseEncode");
        closeWebSocket();
    }


    @Override
    public void cancel() {
        if (isStop) {
            Loger.d("Speech WebSocketManager", "测评已经 停止，不再记录cancel 日志");
        } else {
            if (wxPassOnlineDataSourceProvider != null && !isCancel) {
                Loger.d("Speech WebSocketManager", "测评 取消，记录cancel 日志");
                wxPassOnlineDataSourceProvider.cancel();
            } else {
                Loger.d("Speech WebSocketManager", "测评 已经取消，不再记录cancel 日志");
            }
        }

        isCancel = true;
    }


    @Override
    public void stop() {
        if (isCancel) {
            Loger.d("Speech WebSocketManager", "测评已经 取消，不再记录 stop 日志");
        } else {
            if (wxPassOnlineDataSourceProvider != null && !isStop) {
                Loger.d("Speech WebSocketManager", "测评 停止，记录 stop 日志");
                wxPassOnlineDataSourceProvider.stop();
            } else {
                Loger.d("Speech WebSocketManager", "测评 已经停止，不再记录 stop 日志");
            }
        }
        isStop = true;
    }

    @Override
    public void release() {
        if (pcmMakeProvider != null) {
            pcmMakeProvider = null;

        }
        if (closeWebSocketTimeoutHandler != null && closeWebSocketTimeRunnable != null) {
            closeWebSocketTimeoutHandler.removeCallbacks(closeWebSocketTimeRunnable);

        }

    }

    /**
     * Errors while closing are logged, not thrown, so releaseEncode finishes.
     */
    private void closeWebSocket() {
        try {
            if (webSocketASR != null && webSocketASR.isOpen()) {
                Loger.d("Speech WebSocketManager", "WebSocket 释放资源未关闭，手动关闭好了");
                webSocketASR.close();
            } else {
                Loger.d("Speech WebSocketManager", "WebSocket 检查 已经正常关闭");
            }
        } catch (Exception e) {
            Loger.e("Speech WebSocketManager", "关闭WebSocket Error: " + e.getMessage());
        }

    }
}
