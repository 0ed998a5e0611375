/*
 * Singleton that streams audio to a remote service over an OkHttp WebSocket and relays its JSON
 * replies to one EvalCallBack. startEval stores the request params and sends them if a socket is
 * open. Otherwise it posts ConnectTask on a private HandlerThread, which signs the URL and opens
 * the socket with this object as listener. onOpen marks the connection live and posts MSG_SEND to
 * resend the stored params, and a "started" reply then opens the gate that send() checks before
 * forwarding audio. A delayed MSG_TIME_OUT reports an error if no socket opens in time, and
 * non-EOF failures reconnect after 2000 ms.
 */
package com.garrora.imonkey.mkai.eval;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.gson.Gson;
import com.garrora.imonkey.mkai.eval.tal.TalAsrResult;
import com.garrora.imonkey.mkai.eval.tal.TalParams;
import com.garrora.imonkey.mkai.eval.tal.TalSignature;
import com.garrora.publish.framework.logger.BookLogger;

import java.io.EOFException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class TALASRManager extends WebSocketListener {

    private static TALASRManager instance;
    private String TAG = "EVAL-" + TALASRManager.class.getSimpleName();
    private String webSocketUrl;
    private String appkey;
    private String appSecret;
    private final Gson gson;
    private boolean isEnglish;
    /**
     * True from onOpen until onClosing, onClosed or onFailure; it gates sendEvent and both send
     * methods.
     */
    private AtomicBoolean isConnected = new AtomicBoolean(false);
    /**
     * Set only by a "started" reply. It is cleared by stopEval, by "close" or "TaskFailed"
     * replies, and by any close or failure; audio sent while it is false is dropped.
     */
    private AtomicBoolean readyAudio = new AtomicBoolean(false);
    /**
     * Set when MSG_TIME_OUT fires before a socket opens, so a late onOpen closes that socket
     * instead of using it; connect() resets it for the next attempt.
     */
    private AtomicBoolean timeOuted = new AtomicBoolean(false);
    /**
     * Handler message codes; timeout and reconnect use distinct codes so onOpen can remove each
     * pending kind separately.
     */
    private final int MSG_RECONNECT = 1001;
    private final int MSG_SEND = 1002;
    private final int MSG_START = 1003;
    private final int MSG_TIME_OUT = 1004;

    private Handler handler;

    private HandlerThread handlerThread;

    static class ConnectTask implements Runnable {
        private final OkHttpClient client;
        private final WebSocketListener listener;
        private String appkey;
        private String appSecret;
        private boolean isEnglish;
        private String url;

        public ConnectTask(WebSocketListener listener) {
            this.listener = listener;
            // Connect, read and write each time out after 10 seconds.
            client = new OkHttpClient.Builder().connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .build();
        }

        public void init(String url, String key, String secret, boolean isEnglish) {
            appkey = key;
            appSecret = secret;
            this.isEnglish = isEnglish;
            this.url = url;
        }

        @Override
        public void run() {
            try {
                HashMap<String, Object> hashMap = new HashMap<>();
                // Extra value handed to TalSignature together with the credentials.
                hashMap.put("mod","px-1.0");
                // Point the endpoint at the English or Chinese model
                if (isEnglish) {
                    // Example: with isEnglish true, a url containing "zh-standard" has that part
                    // changed to "en-standard". The rewritten value stays in the field for later
                    // runs until init sets the url again.
                    url = url.replace("zh-standard", "en-standard");
                } else {
                    url = url.replace("en-standard", "zh-standard");
                }
                // Any exception while signing or opening is only printed and no listener callback
                // runs, so only a still-pending MSG_TIME_OUT reports it.
                String signurl = TalSignature.getSignUrl(url, appkey, appSecret, hashMap);
                Request request = new Request.Builder().url(signurl).build();
                // The socket opens asynchronously, and the outcome arrives through onOpen or
                // onFailure on the listener.
                client.newWebSocket(request, listener);
                BookLogger.e(instance.TAG, "connect url: " + signurl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ConnectTask connectTask = null;
    private WebSocket webSocket;
    private TalParams params;
    private String taskId;
    private EvalCallBack callBack;
    private WsDatagram wsDatagram;
    /**
     * Default delay in ms before MSG_TIME_OUT checks for a connection.
     */
    private long EVENT_TIME_OUT = 2000;

    public void setEvalCallback(EvalCallBack callback) {
        this.callBack = callback;
    }

    private String template = "{'context':{'sdk':{'language':'java','name':'android-sdk','version':'0.0.1'}},'header':{'appkey':'YOUR_APP_KEY','message_id':'eac2c31526c342978d444e242edffef4','name':'StartRecognition','namespace':'SpeechRecognizer','status':0,'task_id':'910ddc3e7da244aaa4db41c816e4a695'},'payload':{'cluster':'singsound','extra':{'coreType':'en.word.score','refText':'text'},'format':'pcm','language':'en-US','sample_rate':16000}}";

    /**
     * Reconnects, params resends, timeout checks and ConnectTask runs are all queued on one
     * HandlerThread and run one at a time.
     */
    private TALASRManager() {
        handlerThread = new HandlerThread("websocket");
        handlerThread.start();
        // An exception thrown while handling a message is logged, and the message still counts as
        // handled.
        handler = new Handler(handlerThread.getLooper(), msg -> {
            try {
                switch (msg.what) {
                    case MSG_SEND:
                        sendEvent(this.params);
                        break;
                    case MSG_TIME_OUT:
                        timeout();
                        break;
                    case MSG_RECONNECT:
                        connect();
                        break;
                }
            } catch (Exception e) {
                BookLogger.e(TAG, e);
            }
            return true;
        });
        connectTask = new ConnectTask(this);
        gson = new Gson();
    }

    /**
     * Lazily creates the single instance; the method is synchronized so that concurrent first
     * calls build only one.
     */
    public synchronized static TALASRManager getInstance() {
        if (instance == null) {
            instance = new TALASRManager();
        }
        return instance;
    }

    /**
     * Must run before the first startEval, since ConnectTask builds its URL from the values passed
     * on here.
     */
    public void init(String url, String appKey, String appSecretStr, boolean isEnglish) {
        this.appkey = appKey;
        this.appSecret = appSecretStr;
        this.isEnglish = isEnglish;
        connectTask.init(url, appKey, appSecretStr, isEnglish);
    }

    /**
     * Does nothing while connected. Otherwise it clears timeOuted so the new attempt's onOpen is
     * accepted, and queues ConnectTask on the handler thread.
     */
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
     * Parses template afresh each time, then overwrites the appkey, gives the message and task ids
     * new dash-free UUIDs, and sets the header name from the event.
     */
    private WsDatagram create(Event event) {
        WsDatagram wsDatagram = gson.fromJson(template, WsDatagram.class);
        wsDatagram.header.appkey = appkey;
        wsDatagram.header.messageId = getUUID();
        wsDatagram.header.taskId = getUUID();
        wsDatagram.header.name = event.value;
        return wsDatagram;
    }

    public void startEval(TalParams params) {
        startEval(params, EVENT_TIME_OUT);
    }

    /**
     * Worked case with the default 2000 ms, when not connected: sendEvent queues a connect. An
     * onOpen at 800 ms removes MSG_TIME_OUT and resends the params, while an open at 2500 ms finds
     * timeOuted already set by timeout() and closes that socket. If a socket is already open, the
     * params go out at once and the later timeout check does nothing.
     */
    public void startEval(TalParams params, long timeOut) {
        Message message = Message.obtain(handler, MSG_TIME_OUT);
        handler.sendMessageDelayed(message, timeOut);
        sendEvent(params);
    }

    /**
     * Only closes the audio gate, so send() drops further chunks; no stop message is sent and the
     * socket stays open.
     */
    public void stopEval() {
        if (webSocket == null) {
            return;
        }
        readyAudio.set(false);
    }

    /**
     * Records the params first so MSG_SEND after onOpen can resend them. The lock orders this
     * check against the state changes in onOpen, onClosed, onFailure and timeout, which
     * synchronize on the same object.
     */
    private void sendEvent(TalParams params) {
        this.params = params;
        synchronized (this){
            if (isConnected.get()&&webSocket!=null) {
                String str = gson.toJson(params);
                webSocket.send(str);
                BookLogger.e(TAG, "send: " + str);
            }else {
                connect();
            }
        }
    }

    /**
     * Audio is forwarded only when connected, after a "started" reply, and with a socket set;
     * anything else is dropped without notice. Reading the field into a local keeps a concurrent
     * onClosed from nulling it between the check and the send.
     */
    public void send(ByteString byteString) {
        if (!isConnected.get()) {
            return;
        }
        if (!readyAudio.get()){
            return;
        }
        WebSocket socket = webSocket;
        if (socket == null) {
            return;
        }
        socket.send(byteString);
    }

    /**
     * Uses the same gating as the audio overload, but for text frames; the sent text is also
     * logged.
     */
    public void send(String content) {
        if (!isConnected.get()) {
            return;
        }
        if (!readyAudio.get()){
            return;
        }
        WebSocket socket = webSocket;
        if (socket == null) {
            return;
        }
        socket.send(content);
        BookLogger.e(TAG, "send text: " + content);
    }

    /**
     * Starts a normal closure with code 1000; onClosing and onClosed reset the state afterwards.
     */
    public void close() {
        if (webSocket != null) {
            webSocket.close(1000, "");
        }
    }

    /**
     * Runs on the handler thread when MSG_TIME_OUT fires. It reports error code 1001 only if no
     * socket is open yet, and flags the attempt so that a late onOpen discards it.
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
        TalAsrResult talAsrResult = gson.fromJson(text, TalAsrResult.class);
        if (Event.RESUTL.value.equals(talAsrResult.action) || Event.FINISH.value.equals(talAsrResult.action)) {
            if (callBack != null) {
                callBack.onResult(text);
            }
        } else if (Event.CLOSE.value.equals(talAsrResult.action)) {
            readyAudio.set(false);
            taskId = null;
            if (callBack != null) {
                callBack.onStop();
            }
        } else if (Event.STARTED.value.equals(talAsrResult.action)) {
            readyAudio.set(true);
            if (callBack != null) {
                callBack.onStart();
            }
        } else if (Event.FAILED.value.equals(talAsrResult.action)) {
            readyAudio.set(false);
            if (callBack != null) {
                callBack.onError(new Exception(text));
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
            isConnected.set(false);
            this.webSocket = null;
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
                this.webSocket = null;
                readyAudio.set(false);
                // An EOFException schedules no reconnect. Other failures queue MSG_RECONNECT
                // after 2000 ms.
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
     * Action values compared against the action field of replies, kept alongside header names.
     */
    enum Event {
        START("StartRecognition"),
        STOP("StopRecognition"),
        CHANGED("RecognitionResultChanged"),
        COMPLETED("RecognitionCompleted"),
        STARTED("started"),
        CLOSE("close"),
        RESUTL("result"),
        FINISH("finish"),
        FAILED("TaskFailed"),;

        private String value;

        Event(String value) {
            this.value = value;
        }
    }
}
