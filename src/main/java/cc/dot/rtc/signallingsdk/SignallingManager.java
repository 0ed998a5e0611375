/*
 * Keeps one process-wide signalling connection. login opens an OkHttp websocket to the configured
 * URL, and the listener callbacks move a shared status through SignallingState values. Messages
 * and state changes are forwarded to the registered ISignallingListener on the main thread. Drops
 * and failed sends schedule reconnects on a main-thread Handler with exponential back-off, which
 * is cancelled on open or disconnect. HTTP messages are POSTed as JSON and retried on I/O failure
 * before the outcome goes to a ResultCallback. init must come before login or sendMessageByHttp.
 */
package cc.dot.rtc.signallingsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class SignallingManager implements ISignallingManager {

    public final static Logger LOGGER = Logger.getLogger(SignallingManager.class.getSimpleName());
    /**
     * 应用上下文
     */
    private Context mContext;
    /**
     * 信令配置，包括ws地址、http地址和重连间隔等
     */
    private SignallingConfig mConfig;
    /**
     * 连接信令websocket的客户端
     */
    private OkHttpClient mOkHttpClient;
    /**
     * 连接信令websocket的请求
     */
    private Request mRequest;
    /**
     * 连接信令websocket的连接事件监听者
     */
    private WebSocketListener mWebSocketListener;
    /**
     * 连接成功的websocket客户端
     */
    private WebSocket mWebSocket;

    /**
     * websocket正常关闭码
     */
    public static final int CODE_NORMAL_CLOSE = 1000;
    /**
     * websocket异常关闭码
     */
    public static final int CODE_ABNORMAL_CLOSE = 1001;
    /**
     * 正常断开的提示语
     */
    public static final String TIP_NORMAL_CLOSE = "normal close";
    /**
     * 异常断开的提示语
     */
    public static final String TIP_ABNORMAL_CLOSE = "abnormal close";

    /**
     * websocket心跳间隔（秒）
     */
    public static final int HEARTBEAT_INTERVAL = 5;
    /**
     * websocket连接超时时间（秒）
     */
    public static final int CONNECTION_TIMEOUT = 10;

    /**
     * http请求失败重试次数
     */
    public final int RETTY_COUNT =2;
    /**
     * 已重连次数
     */
    private int reconnectCount = 0;
    /**
     * 当前websocket连接状态
     */
    private int mCurrentStatus = SignallingState.DISCONNECTED;
    /**
     * 是否需要断开重连
     */
    private boolean isNeedReconnect = true;
    /**
     * 是否为手动关闭websocket连接
     */
    private boolean isManualClose = false;
    /**
     * 是否已初始化
     */
    private boolean isInited = false;
    /**
     * 线程锁
     */
    private Lock mLock = new ReentrantLock();
    /**
     * websocket连接状态监听者
     */
    private ISignallingListener signallingListener;
    /**
     * Media type given to every HTTP signalling body.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed manager.
     */
    public static volatile SignallingManager instance = null;

    /**
     * Every caller gets the same manager, so config, listener, status and reconnect state are
     * shared process-wide.
     */
    public static ISignallingManager getInstance() {
        // 双重锁定，同一时间只有一个线程能够创建实例
        if (instance == null) {
            synchronized (SignallingManager.class) {
                if (instance == null) {
                    instance = new SignallingManager();
                }
            }
        }
        return instance;
    }

    /**
     * One WebSocketListener is built here and reused for every connection attempt. Its callbacks
     * tell attempts apart by comparing the socket with mWebSocket.
     */
    private SignallingManager() {
        mWebSocketListener = wsListener();
    }

    @Override
    public int init(Context context, SignallingConfig config) {
        if (context == null || config == null || (TextUtils.isEmpty(config.getWsUrl())) || TextUtils.isEmpty(config.getHttpUrl())) {
            return ErrorCode.Result_InvalidPara;
        }
        mConfig = config;
        mContext = context;
        isInited = true;
        return ErrorCode.Result_OK;
    }

    @Override
    public int uninit() {
        // Clearing the flag makes later logins return Result_Uninit until init runs again.
        isInited = false;
        disconnect();
        return ErrorCode.Result_OK;
    }


    /**
     * A new client is built on every connect. mOkHttpClient stays null until the first connect,
     * unless sendMessageByHttp, finding it null, builds a plain one first.
     */
    private void initWebSocket() {
        // Builds a client whose websocket is pinged every 5 seconds and whose connect attempts
        // time out after 10 seconds.
        mOkHttpClient = new OkHttpClient().newBuilder()
                .pingInterval(HEARTBEAT_INTERVAL, TimeUnit.SECONDS) //设置心跳包间隔
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS) //设置连接超时
                .retryOnConnectionFailure(true)
                .build();
        mRequest = new Request.Builder()
                .url(mConfig.getWsUrl())
                .build();
        mOkHttpClient.dispatcher().cancelAll();
        try {
            // If the thread is interrupted while waiting for the lock, no socket is created,
            // mWebSocket keeps its previous value and the status stays CONNECTING.
            mLock.lockInterruptibly();
            try {
                // Returns at once. The outcome arrives later through onOpen or onFailure on an
                // OkHttp thread.
                mWebSocket = mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
            } finally {
                mLock.unlock();
            }
        } catch (InterruptedException e) {
        }
    }

    //主线程Handler
    private Handler wsMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so the read agrees with connect and onOpen, which check and set the status
     * under the same monitor.
     */
    public synchronized boolean isConnected() {
        return this.mCurrentStatus == SignallingState.CONNECTED;
    }

    @Override
    public synchronized int getStatus() {
        return mCurrentStatus;
    }

    public synchronized void setStatus(int status) {
        this.mCurrentStatus = status;
    }

    @Override
    public void setListener(ISignallingListener signallingListener) {
        // Not locked. Passing null clears the listener, and each callback site checks for null
        // before using it.
        this.signallingListener = signallingListener;
    }

    @Override
    public int login(String account, String password, String token) {
        if (!isInited) {
            return ErrorCode.Result_Uninit;
        }

        if (mCurrentStatus == SignallingState.CONNECTED) {
            return ErrorCode.Result_AlreadyLogin;
        }

        // The token is written into the stored config URLs themselves; a token from an earlier
        // login is stripped first, so each login with a token replaces it.
        if (!TextUtils.isEmpty(token)) {
            // Example: a stored URL "X?token=a" with token "b" becomes "X?token=b". An empty or
            // null token leaves both URLs as they are.
            mConfig.setWsUrl(stripToken(mConfig.getWsUrl()) + "?token=" + token);
            mConfig.setHttpUrl(stripToken(mConfig.getHttpUrl()) + "?token=" + token);
        }

        // Resets the manual-close flag so that failures after this login schedule reconnects
        // again.
        isManualClose = false;

        // CONNECTING is reported on the caller's thread, before connect runs.
        if (signallingListener != null) {
            signallingListener.onConnectionStateChange(SignallingState.CONNECTING, "connecting...");
        }
        connect();

        return ErrorCode.Result_OK;
    }

    /**
     * Keeps everything before the first "?token=". A URL without it is returned unchanged.
     */
    private static String stripToken(String url) {
        int index = url.indexOf("?token=");
        return index < 0 ? url : url.substring(0, index);
    }

    @Override
    public int logout() {
        // The flag is set before closing so that tryReconnect returns early afterwards. disconnect
        // then marks the status DISCONNECTED, which keeps onClosed from reconnecting.
        isManualClose = true;
        disconnect();
        return ErrorCode.Result_OK;
    }

    @Override
    public boolean sendMessageByWs(String message) {
        // Gives false unless the status is CONNECTED.
        return send(message);
    }

    /**
     * Sends a binary frame. This method is not part of ISignallingManager.
     */
    public boolean sendMessage(ByteString byteString) {
        return send(byteString);
    }

    @Override
    public boolean sendMessageByHttp(String message, final ResultCallback resultCallback) {
        cc.dot.rtc.logger.Logger.i("SignallingManager sendMessageByHttp: " + message);
        final RequestBody body = RequestBody.create(JSON, message);
        final Request request = new Request.Builder().url(mConfig.getHttpUrl())
                .post(body)
                .build();

        // A one-element array lets the anonymous Callback change the counter. Because the same
        // Callback is re-enqueued for retries, they all share this count.
        final int[] retryCount = {0};

        // Reuses the websocket client, with its ping and timeout settings, when one exists.
        // Otherwise it builds a plain client that the next connect replaces.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                String result = e.getMessage();
                cc.dot.rtc.logger.Logger.i("SignallingManager sendMessageByHttp onFailure: " + result);
                // Trace: the first failure moves the count from 0 to 1 and retries, the second
                // moves it to 2 and retries, and the third fails the check. So at most three
                // attempts are made before onFailure with Result_Fail.
                if (retryCount[0] < RETTY_COUNT) {
                    retryCount[0]++;

                    if (mOkHttpClient != null) {
                        // The request is rebuilt from the current HTTP URL, so a token set by a
                        // later login applies to retries. The body object is reused.
                        mOkHttpClient.newCall(new Request.Builder().url(mConfig.getHttpUrl())
                                .post(body)
                                .build()).enqueue(this);
                    }
                    return;
                }

                if (resultCallback != null) {
                    resultCallback.onFailure(ErrorCode.Result_Fail, result);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null == resultCallback) {
                    // Without a callback the body is closed unread so that the connection is
                    // released.
                    response.body().close();
                    return;
                }
                // string() reads the whole body and closes it.
                String result = response.body().string();
                try {
                    cc.dot.rtc.logger.Logger.i("SignallingManager sendMessageByHttp onResponse: " + result);
                    JSONObject jsonObj = new JSONObject(result);
                    // The server signals success with "s" == 10000 and puts the payload under "d".
                    // Otherwise "s" and "e" become the failure code and message. A JSON error is
                    // printed and reported as Result_Fail with the raw body.
                    if (jsonObj.has("s") && jsonObj.getInt("s") == 10000) {
                        resultCallback.onSuccess(ErrorCode.Result_OK, jsonObj.getJSONObject("d").toString());
                    } else {
                        // Example: {"s":40001,"e":"x"} gives onFailure(40001, "x"). A missing "s"
                        // or "e", or a success without a "d" object, throws into the catch below.
                        resultCallback.onFailure(jsonObj.getInt("s"), jsonObj.getString("e"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultCallback.onFailure(ErrorCode.Result_Fail, result);
                }
            }
        });

        return true;
    }

    /**
     * Uses the non-short-circuit | so both flags are read. It returns when reconnecting is off or
     * the close was manual.
     */
    private void tryReconnect() {
        if (!isNeedReconnect | isManualClose) {
            return;
        }

        setStatus(SignallingState.RECONNECTING);

        // The config values are in seconds and are multiplied by 1000 below. Example: with
        // interval 2 and max 30, successive delays are 2, 4, 8, 16, 30, 30... The count is reset
        // only by cancelReconnect.
        long reconnectTime = (long) Math.pow(2, reconnectCount) * mConfig.getReconnectInterval();
        if (reconnectTime > mConfig.getMaxReconnectInterval()) {
            reconnectTime = mConfig.getMaxReconnectInterval();
        }

        LOGGER.info("********* 失败重连，重连间隔: " + reconnectTime);
        // Each call posts the runnable again, so several drops before it runs post it several
        // times. removeCallbacks clears them all.
        wsMainHandler.postDelayed(reconnectRunnable, reconnectTime * 1000);
        reconnectCount++;
    }

    /**
     * Runs on the main thread. tryReconnect has set the status to RECONNECTING, so connect starts
     * a new attempt.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != signallingListener) {
                signallingListener.onConnectionStateChange(SignallingState.RECONNECTING, "reconnecting...");
            }

            connect();
        }
    };

    private void cancelReconnect() {
        // Removes every pending post of the runnable and resets back-off, so the next drop starts
        // again from the base interval.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
    }

    private void disconnect() {
        // When already DISCONNECTED this returns at once and does not cancel a pending reconnect.
        if (mCurrentStatus == SignallingState.DISCONNECTED) {
            return;
        }

        cancelReconnect();
        if (mWebSocket != null) {
            // close returns false when the socket is already closing or closed, and the listener
            // is then told right away. Otherwise DISCONNECTED arrives later through onClosed.
            boolean isClosed = mWebSocket.close(CODE_NORMAL_CLOSE, TIP_NORMAL_CLOSE);
            if (!isClosed) {
                if (null != signallingListener) {
                    signallingListener.onConnectionStateChange(SignallingState.DISCONNECTED, TIP_ABNORMAL_CLOSE);
                }
            }
        }
        // Set at once so onClosed, which finds the status is no longer CONNECTED, does not
        // schedule a reconnect.
        setStatus(SignallingState.DISCONNECTED);
    }

    /**
     * Synchronized with onOpen's status check, so only one attempt is in flight. DISCONNECTED,
     * RECONNECTING and ABORTED start a new socket, while CONNECTED and CONNECTING are left alone.
     */
    private synchronized void connect() {
        switch (getStatus()) {
            case SignallingState.CONNECTED:
            case SignallingState.CONNECTING:
                break;
            default:
                setStatus(SignallingState.CONNECTING);
                initWebSocket();
        }
    }

    /**
     * Callbacks run on OkHttp threads. Each user-facing call is posted to the main handler unless
     * it is already on the main looper.
     */
    private WebSocketListener wsListener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // mWebSocket is set when the attempt starts; send() still refuses everything until
                // it opens. An attempt dropped by disconnect or replaced by a newer one is ignored.
                synchronized (SignallingManager.this) {
                    // A socket replaced by a newer attempt, or one opened after disconnect set
                    // DISCONNECTED, is ignored and never marked CONNECTED.
                    if (getStatus() != SignallingState.CONNECTING || webSocket != mWebSocket) {
                        return;
                    }
                    setStatus(SignallingState.CONNECTED);
                }
                // Runs outside the monitor. It stops pending retries and resets back-off after a
                // successful open.
                cancelReconnect();
                if (null != signallingListener) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        wsMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                signallingListener.onConnectionStateChange(SignallingState.CONNECTED, "connected");
                            }
                        });
                    } else {
                        signallingListener.onConnectionStateChange(SignallingState.CONNECTED, "connected");
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                // With no listener the text is only logged and dropped.
                if (null != signallingListener) {
                    cc.dot.rtc.logger.Logger.i("SignallingManager onMessage: " + text + "   signallingListener != null");
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        wsMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                signallingListener.onMessage(text);
                            }
                        });
                    } else {
                        signallingListener.onMessage(text);
                    }
                } else {
                    cc.dot.rtc.logger.Logger.i("SignallingManager onMessage: " + text + "   signallingListener == null");
                }
            }

            // Binary frames are ignored.
            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, final String reason) {
                // Only a close of the current socket while CONNECTED schedules a reconnect. The
                // listener is told DISCONNECTED with the server's reason in every case.
                if (webSocket == mWebSocket && getStatus() == SignallingState.CONNECTED) {
                    setStatus(SignallingState.DISCONNECTED);
                    tryReconnect();
                }
                if (null != signallingListener) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        wsMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                signallingListener.onConnectionStateChange(SignallingState.DISCONNECTED, reason);
                            }
                        });
                    } else {
                        signallingListener.onConnectionStateChange(SignallingState.DISCONNECTED, reason);
                    }
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // A reconnect is scheduled for any socket and in any status unless the close was
                // manual. The listener receives ABORTED.
                tryReconnect();
                if (null != signallingListener) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        wsMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                signallingListener.onConnectionStateChange(SignallingState.ABORTED, "disconnected");
                            }
                        });
                    } else {
                        signallingListener.onConnectionStateChange(SignallingState.ABORTED, "disconnected");
                    }
                }
            }
        };
    }

    private boolean send(Object message) {
        boolean isSend = false;
        // Refuses when there is no socket or the status is not CONNECTED, without trying to
        // reconnect.
        if (null == mWebSocket || mCurrentStatus != SignallingState.CONNECTED) {
            return isSend;
        }

        if (message instanceof String) {
            // OkHttp returns false when the socket is closing or its outgoing queue is full.
            isSend = mWebSocket.send((String) message);
        } else if (message instanceof ByteString) {
            isSend = mWebSocket.send((ByteString) message);
        }

        //发送消息失败，尝试重连
        if (!isSend) {
            tryReconnect();
        }
        return isSend;
    }
}
