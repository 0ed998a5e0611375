/*
 * Keeps one OkHttp WebSocket for SuperSpeech: setConfig supplies the URL and headers and a budget
 * of three connection attempts, then initWebSocket opens the socket. Listener events are passed on
 * to the callback set by setWebSocket, and binary frames are first decoded to UTF-8 text. A failed
 * attempt reconnects while the budget lasts, and only the last failure reaches onError. send and
 * close act on the socket from the latest attempt and do nothing before the first one.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.websocket;

import android.text.TextUtils;

import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.WebSocketHelper;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * SuperSpeech websocket 连接
 */

public class MWebSocket {

    protected Logger logger = LiveLoggerFactory.getLogger(this.getClass().getSimpleName());

    private Config mConfig;
    private WebSocket mWebSocket;
    private WebSocketHelper.WebSocketHelperCallBack mWebSocketHelperCallBack;
    /**
     * Connection attempts still allowed; it is null until setConfig runs.
     */
    private AtomicInteger uploadVideoNum;

    /**
     * 设置 webSocket 连接配置
     */
    public void setConfig(Config config) {
        mConfig = config;
        // Each new config restores the full budget of three attempts.
        uploadVideoNum = new AtomicInteger(3);
    }

    /**
     * 初始化 webSocket
     */
    public void initWebSocket() {
        // Returning here also keeps the null uploadVideoNum from being read before setConfig.
        if (mConfig == null) {
            return;
        }
        // The counter drops before the attempt starts: 3→2 on the first open, →1 and →0 on the two
        // retries, so a third failure finds 0 and reports an error.
        if (uploadVideoNum.get() > 0) {
            uploadVideoNum.getAndDecrement();
            openWebSoclet();
        } else {
            if (mWebSocketHelperCallBack == null) {
                return;
            }
            // 真正尝试过3次
            mWebSocketHelperCallBack.onError();
        }
    }

    private void openWebSoclet() {
        try {
            // A new client is built for every attempt, including retries.
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(mConfig.url);

            for (Map.Entry<String, String> entry : mConfig.headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }

            // newWebSocket returns at once and connects in the background, so success or failure
            // comes only through this listener.
            mWebSocket = client.newWebSocket(builder.build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    super.onOpen(webSocket, response);
                    if (mWebSocketHelperCallBack == null) {
                        return;
                    }
                    mWebSocketHelperCallBack.onOpen();
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    logger.e("onMessage====\n"+text);
                    super.onMessage(webSocket, text);
                    if (mWebSocketHelperCallBack == null) {
                        return;
                    }
                    mWebSocketHelperCallBack.onMessage(text);
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    super.onMessage(webSocket, bytes);
                    if (mWebSocketHelperCallBack == null) {
                        return;
                    }
                    // Binary frames reach the same onMessage(String) as text frames, decoded by
                    // getString.
                    mWebSocketHelperCallBack.onMessage(getString(bytes.asByteBuffer()));
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    super.onClosing(webSocket, code, reason);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    super.onClosed(webSocket, code, reason);
                    if (mWebSocketHelperCallBack == null) {
                        return;
                    }
                    mWebSocketHelperCallBack.onClose();

                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    super.onFailure(webSocket, t, response);
                    // 如果一次尝试失败,再次尝试
                    if (uploadVideoNum.get() > 0) {
                        initWebSocket();
                        return;
                    }
                    if (mWebSocketHelperCallBack == null) {
                        return;
                    }
                    mWebSocketHelperCallBack.onError();
                }
            });
        } catch (Exception e) {
            // An exception here, such as an invalid URL rejected by Request.Builder.url, is
            // reported and not retried, even though the attempt was already counted.
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException("SuperSpeech", e));
            if (mWebSocketHelperCallBack == null) {
                return;
            }
            mWebSocketHelperCallBack.onError();
        }
    }

    public void setWebSocket(WebSocketHelper.WebSocketHelperCallBack webSocketHelperCallBack) {
        mWebSocketHelperCallBack = webSocketHelperCallBack;
    }

    /**
     * 发送数据,json 为空时发送二进制数据
     */
    public void send(byte[] bytes,String json) {
        // mWebSocket is set as soon as newWebSocket returns, before onOpen, so sends can happen
        // while the socket is still connecting.
        if (mWebSocket == null) {
            return;
        }
        // A null or empty json sends the bytes as one binary frame; otherwise only the text is
        // sent.
        if(TextUtils.isEmpty(json)){
            mWebSocket.send(ByteString.of(bytes));
        }else{
            mWebSocket.send(json);
        }

    }

    private static String getString(ByteBuffer buffer) {
        String s = null;
        try {
            Charset charset = Charset.forName("UTF-8");
            CharsetDecoder decoder = charset.newDecoder();
            CharBuffer charBuffer;
            // Decoding a read-only view leaves the caller's buffer position unchanged.
            charBuffer = decoder.decode(buffer.asReadOnlyBuffer());
            return charBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException("SuperSpeech", e));
            // Malformed UTF-8 makes the decoder throw, so the listener receives the literal text
            // "error" instead of the message.
            s = "error";
        }
        return s;
    }

    /**
     * 关闭 websocket
     */
    public void close() {
        if (mWebSocket == null) {
            return;
        }
        // Code 1000 is a normal closure; once the server's close completes, onClosed passes
        // onClose to the callback.
        mWebSocket.close(1000, "active close");
    }
}
