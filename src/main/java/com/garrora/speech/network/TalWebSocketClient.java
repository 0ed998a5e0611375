/*
 * WebSocket client base whose event callbacks do nothing, meant to be subclassed, as
 * TalWebSocketManager does anonymously. The constructors only pass their arguments to the
 * java_websocket WebSocketClient. The one real override sets the TLS endpoint identification
 * algorithm, on supported Android versions, so the server certificate is checked against the host
 * name.
 */
package com.garrora.speech.network;

import android.os.Build;
import android.util.Log;

import java.net.URI;
import java.util.Map;

import javax.net.ssl.SSLParameters;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

public class TalWebSocketClient extends WebSocketClient {

    private final static String TAG = TalWebSocketClient.class.getSimpleName();

    public TalWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    public TalWebSocketClient(URI serverUri, Draft draft) {
        super(serverUri, draft);
    }

    /**
     * connectTimeout is passed on as the library's connect timeout in milliseconds.
     */
    public TalWebSocketClient(URI serverUri, Draft draft, Map<String, String> headers, int connectTimeout) {
        super(serverUri, draft, headers, connectTimeout);
    }

    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        try {
            // SSLParameters.setEndpointIdentificationAlgorithm is only called on API 24 and above;
            // on older versions the parameters are left as the library set them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            }
        } catch (Exception e) {
            Log.d(TAG, "onSetSSLParameters e:" + e);
        }
    }

    /**
     * Subclasses call super for these callbacks, so the empty bodies make that call harmless.
     */
    @Override
    public void onOpen(ServerHandshake serverHandshake) {

    }

    @Override
    public void onMessage(String s) {

    }

    @Override
    public void onClose(int i, String s, boolean b) {

    }

    @Override
    public void onError(Exception e) {

    }
}
