/*
 * Singleton that runs evaluation sessions over a WebSocket opened by the speech SDK, exchanging
 * JSON WsDatagram envelopes whose header name marks each event. init configures the SDK. startEval
 * builds a StartRecognition envelope carrying the Params, queues a timeout check and sends it,
 * connecting first through ConnectTask on a private HandlerThread when no socket is open. onOpen
 * resends the last envelope, and a RecognitionStarted reply opens the gate for audio from send().
 * The task id learned from replies lets stopEval send a StopRecognition envelope for that task,
 * and results, completion and failures go to one EvalCallBack.
 */
package com.garrora.imonkey.mkai.eval;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.gson.Gson;
import com.garrora.publish.framework.logger.BookLogger;

import java.io.EOFException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import tal.speech.sdk.tts.bean.TALTTSSDKConfig;
import tal.speech.sdk.tts.engine.TALTTSManager;
import tal.speech.sdk.tts.network.TALTTSNetWork;

public class TALSRManager extends WebSocketListener {

    private static TALSRManager instance;
    private String TAG = "EVAL-" + TALSRManager.class.getSimpleName();
    private String appkey;
    private final Gson gson;
    private AtomicBoolean isConnected = new AtomicBoolean(false);
    /**
     * Set only by a RecognitionStarted reply. It is cleared by stopEval, RecognitionCompleted,
     * TaskFailed and any close or failure.
     */
    private AtomicBoolean readyAudio = new AtomicBoolean(false);
    /**
     * Marks an attempt whose timeout fired first, so a late onOpen closes that socket.
     */
    private AtomicBoolean timeOuted = new AtomicBoolean(false);
    private final int MSG_RECONNECT = 1001;
    private final int MSG_SEND = 1002;
    private final int MSG_START = 1003;
    private final int MSG_TIME_OUT = 1004;

    private Handler handler;

    private HandlerThread handlerThread;

    static class ConnectTask implements Runnable {
        private final WebSocketListener listener;

        public ConnectTask(WebSocketListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                // Opening is delegated to the SDK's network singleton with this manager as
                // listener; an exception here is only printed and no callback fires.
                TALTTSNetWork.getInstance().startSocket(listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ConnectTask connectTask = null;
    private WebSocket webSocket;
    /**
     * Task id from the latest reply header that carried one. It is cleared on
     * RecognitionCompleted, and stopEval requires it.
     */
    private String taskId;
    private EvalCallBack callBack;
    /**
     * The last envelope passed to sendEvent, which MSG_SEND resends after onOpen.
     */
    private WsDatagram wsDatagram;
    private long EVENT_TIME_OUT = 2000;

    public void setEvalCallback(EvalCallBack callback) {
        this.callBack = callback;
    }

    private String template = "{'context':{'sdk':{'language':'java','name':'android-sdk','version':'0.0.1'}},'header':{'appkey':'YOUR_APP_KEY','message_id':'eac2c31526c342978d444e242edffef4','name':'StartRecognition','namespace':'SpeechRecognizer','status':0,'task_id':'910ddc3e7da244aaa4db41c816e4a695'},'payload':{'cluster':'singsound','extra':{'coreType':'en.word.score','refText':'text'},'format':'pcm','language':'en-US','sample_rate':16000}}";

    private TALSRManager() {
        handlerThread = new HandlerThread("websocket");
        handlerThread.start();
        // Reconnects, resends of the last envelope and timeout checks run one at a time on this
        // thread.
        handler = new Handler(handlerThread.getLooper(), msg -> {
            switch (msg.what) {
                case MSG_RECONNECT:
                    connect();
                    break;
                case MSG_SEND:
                    sendEvent(this.wsDatagram);
                    break;
                case MSG_TIME_OUT:
                    timeout();
                    break;
            }
            return true;
        });
        connectTask = new ConnectTask(this);
        gson = new Gson();
    }

    public synchronized static TALSRManager getInstance() {
        if (instance == null) {
            instance = new TALSRManager();
        }
        return instance;
    }

    public void init(Context context, String appKey, String appSecretStr, boolean envTest) {
        this.appkey = appKey;
        // envTest selects the SDK's test environment; otherwise production is used.
        TALTTSSDKConfig config = new TALTTSSDKConfig(appKey, appSecretStr,
                envTest ? TALTTSSDKConfig.TALTTSEnvironment.TALTTSEnvironmentTest : TALTTSSDKConfig.TALTTSEnvironment.TALTTSEnvironmentProduct);
        TALTTSManager.getInstance().SDKInitWithConfig(context.getApplicationContext(), config);
    }

    private void connect() {
        if (!isConnected.get()) {
            timeOuted.set(false);
            handler.post(connectTask);
        }
    }

    private String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Each call parses template anew, so every envelope is independent. The appkey, fresh
     * dash-free message and task UUIDs, and the event name overwrite the template's values.
     */
    private WsDatagram create(Event event) {
        WsDatagram wsDatagram = gson.fromJson(template, WsDatagram.class);
        wsDatagram.header.appkey = appkey;
        wsDatagram.header.messageId = getUUID();
        wsDatagram.header.taskId = getUUID();
        wsDatagram.header.name = event.value;
        return wsDatagram;
    }

    public void startEval(Params extra) {
        startEval(extra, EVENT_TIME_OUT);
    }

    /**
     * Example: a START envelope with new ids and the given Params as extra is stored and sent. If
     * no socket is open, a connect is queued and onOpen resends the envelope, while MSG_TIME_OUT
     * after timeOut ms (2000 by default) reports code 1001 if no socket opened.
     */
    public void startEval(Params extra, long timeOut) {
        WsDatagram wsDatagram = create(Event.START);
        wsDatagram.payload.extra = extra;
        Message message = Message.obtain(handler, MSG_TIME_OUT);
        handler.sendMessageDelayed(message, timeOut);
        sendEvent(wsDatagram);
    }

    /**
     * Needs an open socket and a task id learned from a reply. The gate is closed first so send()
     * drops further chunks, and the STOP envelope carries the server's task id instead of the
     * fresh one create assigned.
     */
    public void stopEval() {
        if (webSocket == null || taskId == null) {
            return;
        }
        readyAudio.set(false);
        WsDatagram wsDatagram = create(Event.STOP);
        wsDatagram.header.taskId = taskId;
        sendEvent(wsDatagram);
    }

    /**
     * Stores the envelope even when it cannot be sent, so a later onOpen resends whatever came
     * last, STOP included. With no connection, a STOP triggers no connect, but any other envelope
     * does.
     */
    private void sendEvent(WsDatagram wsDatagram) {
        this.wsDatagram = wsDatagram;
        WebSocket ws = webSocket;
        if (isConnected.get() && ws != null) {
            String str = gson.toJson(wsDatagram);
            ws.send(str);
            BookLogger.e(TAG, "send: " + str);
        } else {
            if (wsDatagram.header.name.equals(Event.STOP.value)) {
                return;
            }
            connect();
        }
    }

    /**
     * Binary audio reaches the socket only while connected, after RecognitionStarted, and with a
     * socket set; otherwise it is dropped.
     */
    public void send(ByteString byteString) {
        if (!isConnected.get()) {
            return;
        }
        if (!readyAudio.get()){
            return;
        }
        WebSocket ws = webSocket;
        if (ws != null) {
            ws.send(byteString);
        }
    }

    /**
     * Normal closure with code 1000; onClosing and onClosed then reset the state.
     */
    public void close() {
        if (webSocket != null) {
            webSocket.close(1000, "");
        }
    }

    /**
     * Handler-thread check that reports 1001 only if still unconnected, and marks timeOuted so
     * that a later onOpen discards its socket.
     */
    public void timeout(){
        synchronized (this){
            if (!isConnected.get()) {
                timeOuted.set(true);
                if (callBack!=null){
                    callBack.onError(new SingSoundException(1001,"time out"));
                }
            }
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        BookLogger.e(TAG, "onOpen");
        synchronized (this) {
            if (timeOuted.get()){
                webSocket.close(1000, "");
                return;
            }
            this.webSocket = webSocket;
            isConnected.set(true);
            if (callBack != null) {
                callBack.onConnected();
            }
            handler.removeMessages(MSG_RECONNECT);
            handler.removeMessages(MSG_TIME_OUT);
            Message.obtain(handler, MSG_SEND).sendToTarget();
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        BookLogger.e(TAG, "onMessage " + text);
        WsDatagram wsDatagram = gson.fromJson(text, WsDatagram.class);
        if (wsDatagram.header != null && wsDatagram.header.taskId != null) {
            this.taskId = wsDatagram.header.taskId;
        }
        if (wsDatagram.header == null) {
            return;
        }

        // RecognitionResultChanged passes the payload's rawResult to onResult.
        // RecognitionCompleted first closes the gate and clears the task id, then calls onResult
        // and onStop in that order.
        if (Event.CHANGED.value.equals(wsDatagram.header.name)) {
            BookLogger.e(TAG, "onMessage result: " + wsDatagram.payload.rawResult);
            if (callBack != null) {
                callBack.onResult(wsDatagram.payload.rawResult);
            }
        } else if (Event.COMPLETED.value.equals(wsDatagram.header.name)) {
            readyAudio.set(false);
            taskId = null;
            BookLogger.e(TAG, "onMessage result: " + wsDatagram.payload.rawResult);
            if (callBack != null) {
                callBack.onResult(wsDatagram.payload.rawResult);
                callBack.onStop();
            }
        } else if (Event.STARTED.value.equals(wsDatagram.header.name)) {
            readyAudio.set(true);
            if (callBack != null) {
                callBack.onStart();
            }
        } else if (Event.FAILED.value.equals(wsDatagram.header.name)) {
            readyAudio.set(false);
            // The header's status and statusText become the exception's code and message.
            SingSoundException exception = new SingSoundException(wsDatagram.header.status, wsDatagram.header.statusText);
            if (callBack != null) {
                callBack.onError(exception);
            }
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        BookLogger.e(TAG, "onClosing");
        isConnected.set(false);
        readyAudio.set(false);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        BookLogger.e(TAG, "onClosed");
        synchronized (this) {
            this.webSocket = null;
            isConnected.set(false);
            readyAudio.set(false);
            if (callBack != null) {
                callBack.onClosed();
            }
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        BookLogger.e(TAG, "onFailure " + t.toString());
        // Every failure resets state and notifies the callback.
        if (t != null) {
            synchronized (this) {
                isConnected.set(false);
                readyAudio.set(false);
                this.webSocket = null;
                // An EOFException schedules no reconnect. Other failures reconnect after 2000 ms.
                if (!(t instanceof EOFException)) {
                    Message reconnect = Message.obtain(handler, MSG_RECONNECT);
                    handler.sendMessageDelayed(reconnect, 2000);
                }
                if (callBack != null) {
                    callBack.onError(t);
                }
            }
        }
    }

    public void release() {
    }

    /**
     * Header names sent in START and STOP envelopes and matched against reply headers.
     */
    enum Event {
        START("StartRecognition"),
        STOP("StopRecognition"),
        CHANGED("RecognitionResultChanged"),
        COMPLETED("RecognitionCompleted"),
        STARTED("RecognitionStarted"),
        FAILED("TaskFailed"),;

        private String value;

        Event(String value) {
            this.value = value;
        }
    }
}
