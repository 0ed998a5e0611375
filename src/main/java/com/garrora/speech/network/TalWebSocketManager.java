/*
 * Process-wide singleton that runs one WebSocket session with the speech assessment service.
 * connect builds a JSON control message from EvalConfig and the caller's reference JSON, signs the
 * service URL, and opens the client on a background thread. On open the control message is sent
 * first. Audio chunks given to sendData(byte[]) are queued in mTasks until the server answers
 * "started" with code 20000, which flushes the queue; later chunks are sent directly and arm a
 * one-shot sub-package timeout on the main looper. Results go to the TalCallbackSocket and errors
 * to the TalConnectCallback as numeric codes. Only mTasks access is synchronized, although socket,
 * main-thread and caller threads all touch the flags.
 */
package com.garrora.speech.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.garrora.speech.Interface.TalCallbackSocket;
import com.garrora.speech.Interface.TalConnectCallback;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.entity.TalEvalParams;
import com.garrora.speech.speechrecognizer.ApiUrls;
import com.garrora.speech.speechrecognizer.EvalConfig;
import com.garrora.speech.speechrecognizer.TalResultCode;
import com.garrora.speech.util.NetworkUtil2;
import com.garrora.speech.util.SignUtils;
import com.garrora.speech.util.SignatureUtils;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class TalWebSocketManager {

    private static final String TAG = "TalWebSocketManager";
    /**
     * Used, cast to int, as the connect timeout in milliseconds (10000).
     */
    private static final long MAX_TIME = 10 * 1000;
    private static final int MSG_SUB_TIME_OUT = 101; //服务端发送消息超时限制
    /**
     * 1000 is the normal closure code in RFC 6455, and 1008 is its policy violation code; 4000
     * falls in the 4000 to 4999 range left for applications.
     */
    private static final int CODE_SUC = 1000;
    private static final int CODE_SERVICE = 1008; //服务端返回策略错误
    private static final int CODE_SERVICE_ERROR = 4000; //服务端返回策略错误
    private static TalWebSocketManager talWebSocketManager;
    private TalWebSocketClient client;
    private Charset charset;
    /**
     * Audio chunks that arrived before the server was ready, kept in arrival order and drained
     * from the front.
     */
    private List<byte[]> mTasks;
    private String mControlData;
    private String mMessage;
    /**
     * Set only by a successful "started" reply, and cleared by a failed reply or release(); binary
     * sends go out directly only while this is true.
     */
    private boolean mIsSendReady;
    /**
     * Set in onOpen and cleared by onCloseHandle or release(); the timeout and close handling only
     * report errors while this is true.
     */
    private boolean mIsOpen;
    /**
     * A pending timeout reports 1142 only if the socket is still open and EvalConfig enables the
     * check at the moment it fires.
     */
    private Handler mHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SUB_TIME_OUT) {
                if (mIsOpen && EvalConfig.isSubPackageTimeoutEnabled()) {
                    assessErrorCallBackHandle(1142, "sub pck timeout");
                }
            }
        }
    };
    private TalCallbackSocket mTalCallbackSocket;
    private TalConnectCallback mConnectCallback;
    private long mLastTime;
    private boolean mIsStartTime;//超时检测是否启动
    private Context mContext;

    /**
     * The context is used only for network checks; the no-argument constructor leaves it null,
     * which makes isNetworkUnable always false.
     */
    private TalWebSocketManager(Context context) {
        mContext = context;
        initData();
    }

    private TalWebSocketManager() {
        initData();
    }

    /**
     * The context only matters on the first call; later calls return the existing instance, so if
     * the no-argument getInstance ran first, no context is ever stored.
     */
    public static synchronized TalWebSocketManager getInstance(Context context) {
        if (talWebSocketManager == null) {
            talWebSocketManager = new TalWebSocketManager(context);
        }
        return talWebSocketManager;
    }

    public static synchronized TalWebSocketManager getInstance() {
        if (talWebSocketManager == null) {
            talWebSocketManager = new TalWebSocketManager();
        }
        return talWebSocketManager;
    }

    private void initData() {
        charset = Charset.forName("UTF-8");
        mTasks = new ArrayList<>();
    }

    /**
     * The url argument is parsed as JSON and sent as assess_ref; the endpoint actually dialed
     * always comes from ApiUrls.getAssessUrl().
     */
    public void connect(final String url, TalConnectCallback callback) {
        // Drops chunks left from an earlier session so they are not flushed into the new one.
        mTasks.clear();
        String connectUrl = ApiUrls.getAssessUrl();
        mConnectCallback = callback;
        if (isNetworkUnable()) {
            assessErrorCallBackHandle(1140, "network fail");
            return;
        }
        JSONObject jsObj;
        try {
            jsObj = new JSONObject();
            JSONObject jsonObject = new JSONObject(url);
            JSONObject jsonObjectCtrl = new JSONObject(EvalConfig.getControlParams());
            // Falls back to "wav" when EvalConfig has no eval params.
            jsObj.put("mime_type", EvalConfig.getEvalParams() != null ? EvalConfig.getEvalParams().mimeType : "wav");
            jsObj.put("assess_ref", jsonObject);
            jsObj.put("control_param", jsonObjectCtrl);
            TalEvalParams talEvalParams = EvalConfig.getEvalParams();
            if (talEvalParams != null) {
                jsObj.put("user_info", talEvalParams.userInfo);
                jsObj.put("need_url", talEvalParams.needUrl);
            }
            mControlData = jsObj.toString();
        } catch (JSONException e) {
            Log.d(TAG, "json e:" + e);
        }
        connectThread(connectUrl);
    }

    /**
     * The client is built on the calling thread, so its field is set before this returns, while
     * connectBlocking runs on a new thread so the caller does not wait on the network.
     */
    private void connectThread(final String url) {
        initWebSocketPassClint(url);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    client.connectBlocking();
                } catch (Exception e) {
                    Log.d(TAG, "connectThread e:" + e);
                }
            }
        }.start();
    }

    /**
     * Signs headers from the app key, app secret and current time over the query {"mod":"px-1.0"},
     * then appends that query to the URI. If signing throws, the URI has no query and the header
     * map stays null.
     */
    private void initWebSocketPassClint(String serverUri) {

        Date nowDate = new Date();
        Map<String, String> query = new HashMap<>();
        query.put("mod", "px-1.0");
        Map<String, String> mapSer = null;
        try {
            mapSer = SignatureUtils.createSignedHeaders(EvalConfig.getAppKey(), EvalConfig.getAppSecret(), nowDate, query);
            String query1 = SignUtils.buildQuery(query);
            serverUri += query1;
            TalSpeechLog.d(TAG, "initWebSocketClint() serverUri：" + serverUri);
        } catch (Exception e) {
            TalSpeechLog.d(TAG, "initWebSocketClint() e：" + e);
        }

        // The old client is closed only after the new one is stored, so its onClose sees a
        // different client and skips error handling.
        TalWebSocketClient previous = client;
        client = new TalWebSocketClient(URI.create(serverUri), new Draft_6455(), mapSer, (int) MAX_TIME) {

            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                super.onOpen(serverHandshake);
                TalSpeechLog.d(TAG, "onOpen()：task:" + mTasks.size() + "controlData:" + mControlData);
                mIsOpen = true;
                // The control message must be the first frame; audio is held back in mTasks until
                // the server answers it.
                if (client != null)
                    client.send(mControlData);
            }

            @Override
            public void onMessage(String s) {
                TalSpeechLog.i(TAG, s);
                messageHandle(s);
            }

            @Override
            public void onClose(int i, String s, boolean b) {
                super.onClose(i, s, b);
                Log.i(TAG, "onClose() code:" + i + " reason:" + s + " remote:" + b);
                // Ignores close events from a replaced client, so a stale socket cannot report
                // errors or mark the new session closed.
                if (client != null && client != this) return;
                onCloseHandle(i,s,b);
                releaseTimer();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                Log.e(TAG, "onError() e:" + e.getMessage());
                releaseTimer();
            }

            @Override
            public void onMessage(ByteBuffer buffer) {
                // Decodes as UTF-8 through a read-only view, so the buffer position is unchanged
                // and the second decode below sees the same bytes. The callback runs only when
                // decoding succeeds.
                mMessage = byteBufferToStr(buffer);
                TalSpeechLog.i(TAG, "TalWebSocketManager() mMessage:" + mMessage);
                if ((byteBufferToStr(buffer) != null) && mTalCallbackSocket != null) {
                    mTalCallbackSocket.onResult(mMessage);
                }
                releaseTimer();
            }
        };
        if (previous != null) {
            previous.close();
        }

    }

    /**
     * Text is sent only on an open socket; otherwise it is dropped with a log line. It is never
     * queued and arms no timeout.
     */
    public void sendData(String data, TalCallbackSocket callback) {
        Log.d(TAG, "sendData()");
        mLastTime = System.currentTimeMillis();
        if (isNetworkUnable()) {
            assessErrorCallBackHandle(1140, "network fail");
            releaseTimer();
            return;
        }
        mTalCallbackSocket = callback;
        if (client != null && client.isOpen()) {
            client.send(data);
        } else {
            Log.d(TAG, "sendData(),client null or isClose:");
        }

    }

    public void sendData(byte[] data, TalCallbackSocket callback) {
        TalSpeechLog.i(TAG, "sendData()");
        mLastTime = System.currentTimeMillis();
        if (isNetworkUnable()) {
            assessErrorCallBackHandle(1140, "network fail");
            releaseTimer();
            return;
        }
        mTalCallbackSocket = callback;
        // Shares the lock with the "started" handler, so a chunk cannot be queued after the flush
        // has run, and chunk order is kept.
        synchronized (mTasks) {
            if (isSendAble()) {
                client.send(data);
                startTimeoutHandle();
            } else {
                mTasks.add(data);
                TalSpeechLog.i(TAG, "save cache");
            }
        }
    }

    private boolean isSendAble() {
        return client != null && client.isOpen() && mIsSendReady;
    }


    private boolean isNetworkUnable() {
        return mContext != null && !NetworkUtil2.isNetworkAvailable(mContext);
    }

    public boolean isSocketOpen() {
        return mIsOpen;
    }

    /**
     * Drains the queue from the front while the socket stays open; a send exception stops draining
     * and leaves the rest queued. It is called with mTasks already locked.
     */
    private void cacheHandle() {
        try {
            while (mTasks.size() > 0 && client != null && mIsOpen) {
                TalSpeechLog.d(TAG, "reSendData..");
                if (client != null) client.send(mTasks.remove(0));
            }
        } catch (Exception e) {
            Log.d(TAG, "onOpen e:" + e);
        }
    }

    private void assessErrorCallBackHandle(int code, String reason) {
        TalSpeechLog.i(TAG, "assessErrorCallBackHandle open:" + mIsOpen);
        if (mConnectCallback != null) {
            // Code 4009 is dropped silently and never reaches the callback.
            if (code == 4009)
                return;
            TalSpeechLog.i(TAG, "assessErrorCallBackHandle errorCode:" + code + " errMsg:" + reason);
            mConnectCallback.onError(code, reason);
        }
    }

    /**
     * Resets flags and drops both callbacks, so later errors go nowhere; the client and the queue
     * are left as they are.
     */
    public void release() {
        mIsOpen = false;
        mIsSendReady = false;
        mLastTime = 0;
        mTalCallbackSocket = null;
        mConnectCallback = null;
    }

    /**
     * Also clears mIsStartTime so the next sent chunk can arm a new timeout.
     */
    public void releaseTimer() {
        if (mHandle != null) {
            mIsStartTime = false;
            mHandle.removeMessages(MSG_SUB_TIME_OUT);
        }
    }

    public void closeConnect() {
        TalSpeechLog.d(TAG, "closeConnect()");
        try {
            // Runs release() first, so the close event that follows finds mIsOpen false and no
            // callback, and reports nothing. client is nulled in finally even if close throws.
            release();
            if(client!=null){
                client.close();
            }
        } catch (Exception e) {
            TalSpeechLog.d(TAG, "closeConnect e:" + e);
        } finally {
            client = null;
        }
    }

    /**
     * One-shot: only the first chunk after a clear arms it, and any server message clears it. For
     * example, with a 3000 ms timeout and chunks at 0, 500 and 1000 ms but no reply, 1142 is
     * reported at 3000 ms.
     */
    private void startTimeoutHandle() {
        if (mIsStartTime)
            return;
        mIsStartTime = true;
        mHandle.sendEmptyMessageDelayed(MSG_SUB_TIME_OUT, EvalConfig.getSubPackageTimeout());
    }

    private void messageHandle(String s) {
        try {
            // Cleared before parsing, so even a message that is not JSON counts as a server
            // response.
            releaseTimer();
            JSONObject jsonObject = new JSONObject(s);
            String action = jsonObject.optString("action");
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            switch (action) {
                case "started":
                    if (code == 20000) {
                        synchronized (mTasks) {
                            mIsSendReady = true;
                            TalSpeechLog.i(TAG, "onMessage started suc");
                            cacheHandle();
                        }
                    } else {
                        // The server's own code and message are passed on unmapped, unlike the
                        // close path.
                        mIsSendReady = false;
                        assessErrorCallBackHandle(code, msg);
                    }
                    break;
                case "result":
                case "finish":
                    if (mTalCallbackSocket != null) {
                        mTalCallbackSocket.onResult(s);
                    }
                    break;
                default:
                    Log.i(TAG, "onMessage default:");
                    break;
            }
        } catch (JSONException e) {
            Log.i(TAG, "onMessage:e" + e);
        }
    }

    /**
     * A remote close or code 1000 reports only if the session was open. For 1008 or 4000 the
     * reason is parsed as JSON {code,msg} and the code is mapped by TalResultCode; other codes
     * give 1141, and 1000 is silent. A local close with any other code always gives 1141; for
     * example code 1006 with reason "x" reports 1141, "1006x".
     */
    private void onCloseHandle(int i, String s, boolean b) {
        releaseTimer();
        if (b || i == CODE_SUC) {
            if (mIsOpen) {
                if (i == CODE_SERVICE || i == CODE_SERVICE_ERROR) {
                    try {
                        JSONObject jsonClose = new JSONObject(s);
                        int errorCode = jsonClose.optInt("code");
                        String errMsg = jsonClose.optString("msg");
                        errorCode = TalResultCode.getResultCode(errorCode);
                        assessErrorCallBackHandle(errorCode, errMsg);
                    } catch (JSONException e) {
                        Log.d(TAG, "onClose e:" + e);
                    }
                } else if (i != CODE_SUC) {
                    assessErrorCallBackHandle(1141, "" + i + s);
                }
            }
        } else {
            assessErrorCallBackHandle(1141, "" + i + s);
        }
        mIsOpen = false;
        EvalConfig.setSocketOpen(false);
    }

    /**
     * A fresh decoder reports malformed input instead of replacing it, so bad UTF-8 returns null.
     * The charset is recreated if it is missing.
     */
    private String byteBufferToStr(ByteBuffer buffer) {
        String data = null;
        try {
            if (charset == null) {
                charset = Charset.forName("UTF-8");
            }
            CharsetDecoder decoder = charset.newDecoder();
            CharBuffer charBuffer = decoder.decode(buffer.asReadOnlyBuffer());
            data = charBuffer.toString();
        } catch (CharacterCodingException e) {
            Log.d(TAG, "byteBufferToStr e:" + e);
        }
        return data;
    }


}
