/*
 * Wraps a Java-WebSocket client for one speech-recognition connection at a time. connect builds a
 * fresh client for the URL, forwards its open, text, binary and close events to a single
 * caller-supplied callback, and starts connecting. sendMsg and close act only on the current
 * client and report problems as a RuntimeException to that callback instead of throwing. connect
 * must have set the callback before sendMsg or close are called, because their error path reports
 * through it.
 */
package com.garrora.speechonline.speechrecognizer;

import android.text.TextUtils;

import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketASR {

    static String TAG = "WebSocketASR";
    private RealWebSocketCallBack mCallBack;
    private WebSocketClient mWebSocketClient;
    /**
     * Connect timeout in milliseconds, passed as the client's connect timeout.
     */
    private static final int CONNECTING_TIME_OUT = 15000;

    public void connect(String url, RealWebSocketCallBack callback) {
        // A null callback or empty URL returns quietly and reports nothing.
        if (callback == null || TextUtils.isEmpty(url)) return;
        mCallBack = callback;
        try {
            // Any previous client is closed before it is replaced. Its handlers read the shared
            // mCallBack field, so its late close or error events reach the callback just set.
            if (mWebSocketClient != null) mWebSocketClient.close();
            mWebSocketClient = new WebSocketClient(new URI(url), new Draft_6455(), null, CONNECTING_TIME_OUT) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    mCallBack.onOpen();
                }

                @Override
                public void onMessage(String message) {
                    mCallBack.onMessage(message);
                }

                @Override
                public void onMessage(ByteBuffer bytes) {
                    // Binary frames are decoded as UTF-8 text. If decoding fails, the callback
                    // receives the literal string "error".
                    mCallBack.onMessage(getString(bytes));
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    if (mCallBack != null) mCallBack.onClose(code, reason, remote);
                }

                @Override
                public void onError(Exception ex) {
                    ex.printStackTrace();
                    if (mCallBack != null) mCallBack.onError(ex);
                }
            };
            // For wss URLs a TLS socket is attached before connecting. If no TLS context can be
            // created, the client keeps its own default socket.
            if (url.startsWith("wss")) {
                SSLContext sslContext = null;
                try {
                    sslContext = SSLContext.getInstance("TLS");
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                if (sslContext != null) {
                    try {
                        // 使用系统默认的证书校验
                        sslContext.init(null, null, new SecureRandom());
                    } catch (KeyManagementException e) {
                        e.printStackTrace();
                    }
                    SSLSocketFactory factory = sslContext.getSocketFactory();
                    Socket socket = factory.createSocket();
                    mWebSocketClient.setSocket(socket);
                }
            }

            // Returns at once; the outcome arrives later through onOpen or onError.
            mWebSocketClient.connect();

        } catch (Exception e) {
            // Covers a malformed URI or a socket that cannot be created.
            mCallBack.onError(e);
        }
    }

    private static String getString(ByteBuffer buffer) {
        try {
            // Decodes a read-only view, so the frame buffer's position is left unchanged.
            return Charset.forName("UTF-8").newDecoder().decode(buffer.asReadOnlyBuffer()).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "error";
        }
    }

    public void sendMsg(byte[] bytes) {
        if (mWebSocketClient != null && mWebSocketClient.isOpen()) {
            mWebSocketClient.send(bytes);
        } else {
            mCallBack.onError(new RuntimeException("WebSocket is not open by send byte data"));
        }
    }

    public void sendMsg(String msg) {
        if (mWebSocketClient != null && mWebSocketClient.isOpen()) {
            mWebSocketClient.send(msg);
        } else {
            mCallBack.onError(new RuntimeException("WebSocket is not open by send str msg：" + msg));
        }
    }

    /**
     * Closing a connection that is not open still closes the client, but also reports an error to
     * the callback.
     */
    public void close() {
        if (mWebSocketClient != null && mWebSocketClient.isOpen()) {
            mWebSocketClient.close();
        } else {
            if (mWebSocketClient != null) mWebSocketClient.close();
            mCallBack.onError(new RuntimeException("WebSocket is not open by close"));
        }
    }

    public boolean isOpen() {
        return mWebSocketClient != null && mWebSocketClient.isOpen();
    }

    public interface RealWebSocketCallBack {
        void onOpen();

        void onMessage(String message);

        void onClose(int code, String reason, boolean remote);

        void onError(Exception ex);
    }
}
