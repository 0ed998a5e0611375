/*
 * Maintains a Socket.IO signalling connection over WebSocket and turns its server events into
 * calls on an XESSignalClientListener. initWithParamAndBegin only stores the URL and token.
 * intraSetupSignlingClient then builds the socket, registers every event handler and connects, so
 * it must come second. Outgoing commands go through sendSignal as emits with an acknowledgement
 * callback. closeSocket disconnects and drops the socket, after which sendSignal does nothing
 * until setup runs again. Connection events map to OnConnectSever or OnConnectLost, and most room
 * events must first pass OnEmitAckCheck, which can stop their delivery.
 */
package cc.dot.rtc.utils;

import android.util.Log;

import cc.dot.rtc.inteface.XESSignalClientListener;
import cc.dot.rtc.logger.Logger;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.parseqs.ParseQS;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XESSignalClient {
    private static String TAG = "XESSignalClient";

    /**
     * The socket is null until intraSetupSignlingClient succeeds and becomes null again after
     * closeSocket. sendSignal and closeSocket both check it.
     */
    private Socket mSocket;

    private String mWsUrl;
    private String mToken;
    private XESSignalClientListener mSignalClientListner;

    public interface GetResponse {
        void onParams(Object... args);
    }

    public XESSignalClient(XESSignalClientListener listner) {
        mSignalClientListner = listner;
    }

    /**
     * This method does not connect. intraSetupSignlingClient reads the stored values later.
     */
    public void initWithParamAndBegin(String url, String token) {
        mWsUrl = url;
        mToken = token;
    }

    /**
     * The Ack runs when the server acknowledges the emit, and its raw arguments go to onResponse
     * unchanged. With no socket the command is dropped and onResponse is never called.
     */
    public void sendSignal(String cmd, JSONObject json, final GetResponse onResponse) {
        if (mSocket != null) {
            mSocket.emit(cmd, json, new Ack() {
                @Override
                public void call(Object... args) {
                    if (onResponse != null) {
                        onResponse.onParams(args);
                    }
                }
            });
        }
    }

    public void closeSocket() {
        if (mSocket != null) {
            mSocket.disconnect();
        }
        // The field is cleared even when it is already null, so a second closeSocket call does
        // nothing.
        mSocket = null;
    }

    public void intraSetupSignlingClient() {
        final String wsuri = mWsUrl;
        IO.Options options = new IO.Options();
        // Reconnection is effectively unbounded: the retry limit is ten million, with waits
        // starting at 2000 ms and capped at 5000 ms.
        options.reconnection = true;
        options.reconnectionAttempts = 10000000;
        options.reconnectionDelay = 2000;
        options.reconnectionDelayMax = 5000;
        // Upgrade is disabled and WebSocket is the only transport, so the client never starts on
        // HTTP long-polling.
        options.upgrade = false;
        options.transports = new String[]{"websocket"};

        Map<String, String> query = new HashMap<>();
        query.put("token", mToken);

        // ParseQS.encode turns the one-entry map into a query string of the form token=value,
        // which is sent with the connection request.
        options.query = ParseQS.encode(query);

        try {
            mSocket = IO.socket(wsuri, options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            if (mSignalClientListner != null) {
                // A malformed URL is reported as a lost connection with false, the same value the
                // error handler uses. No socket is kept, so sendSignal stays a no-op.
                mSignalClientListner.OnConnectLost(false);
            }
            return;
        }

        mSocket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                //connection success
                Log.d(TAG, "connect websocket message");
                Logger.i("signalconnect");
                if (mSignalClientListner != null) {
                    mSignalClientListner.OnConnectSever();
                }
            }
        });
        mSocket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The first argument is taken as the disconnect reason string. Only the exact
                // reason "Socket Disconnected" is passed on as true, and every other reason is
                // passed as false.
                String message = (String) args[0];
                Logger.i("signaldisconnect");
                if (mSignalClientListner != null) {
                    if (message.equals("Socket Disconnected")) {
                        mSignalClientListner.OnConnectLost(true);
                    } else {
                        mSignalClientListner.OnConnectLost(false);
                    }
                }
                Log.d(TAG, "disreconnect websocket message" + message);
            }
        });

        // Any socket error is reported to the listener as a lost connection with false.
        mSocket.on("error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "error websocket message");
                Logger.i("signalerror");
                if (mSignalClientListner != null) {
                    mSignalClientListner.OnConnectLost(false);
                }
            }
        });

        mSocket.on("reconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "reconnect websocket message");
                Logger.i("signalreconnect");
                XESSignalClientListener mSignalClientListner1 = mSignalClientListner;
            }
        });

        // userjoined and userleft go straight to the listener. They skip the OnEmitAckCheck gate
        // that the stream, muted, configure and message events pass through.
        mSocket.on("userjoined", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "userjoined websocket message");
                JSONObject message = (JSONObject) args[0];
                Logger.i("signal userjoined" + message);
                if (mSignalClientListner != null) {
                    mSignalClientListner.OnPeerJoinRoom(message);
                }
            }
        });

        mSocket.on("userleft", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "userleft websocket message");
                JSONObject message = (JSONObject) args[0];
                Logger.i("signal userleft" + message);
                if (mSignalClientListner != null) {
                    mSignalClientListner.OnPeerRemoved(message);
                }
            }
        });

        mSocket.on("streampublished", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "streampublished websocket message");
                if (mSignalClientListner != null) {
                    JSONObject message = (JSONObject) args[0];
                    Logger.i("signal streampublished" + message);
                    // When OnEmitAckCheck returns false the event is dropped with no further work.
                    // The same gate guards streamunpublished, muted, configure and message.
                    boolean ACK = mSignalClientListner.OnEmitAckCheck(message);
                    if (ACK == false) {
                        return;
                    }
                    if (message != null) {
                        JSONObject stream = null;
                        try {
                            // Only the nested stream object reaches OnStreamPublished. A payload
                            // without that key throws JSONException, which is printed, and the
                            // event goes no further.
                            stream = message.getJSONObject("stream");
                            mSignalClientListner.OnStreamPublished(stream);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        mSocket.on("streamunpublished", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "streamunpublished websocket message");
                // Unlike streampublished, this handler forwards the whole event payload rather
                // than a nested field.
                JSONObject message = (JSONObject) args[0];
                Logger.i("signal streamunpublished" + message);
                if (mSignalClientListner != null) {
                    boolean ACK = mSignalClientListner.OnEmitAckCheck(message);
                    if (ACK == false) {
                        return;
                    }
                    mSignalClientListner.OnStreamunpublished(message);
                }
            }
        });

        mSocket.on("muted", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "muted websocket message");
                JSONObject message = (JSONObject) args[0];
                Logger.i("signal muted" + message);
                if (mSignalClientListner != null) {
                    boolean ACK = mSignalClientListner.OnEmitAckCheck(message);
                    if (ACK == false) {
                        return;
                    }

                    mSignalClientListner.OnPeerMuted(message);
                }
            }
        });

        mSocket.on("configure", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "configure websocket message");
                JSONObject message = (JSONObject) args[0];
                Logger.i("signal configure" + message);
                if (mSignalClientListner != null) {
                    boolean ACK = mSignalClientListner.OnEmitAckCheck(message);
                    if (ACK == false) {
                        return;
                    }
                    mSignalClientListner.OnConfigure(message);
                }
            }
        });

        mSocket.on("message", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "message websocket message");
                JSONObject message = (JSONObject) args[0];
                Logger.i("signal message" + message);
                if (mSignalClientListner != null) {
                    boolean ACK = mSignalClientListner.OnEmitAckCheck(message);
                    if (ACK == false) {
                        return;
                    }
                    mSignalClientListner.OnReceiveMessage(message);
                }
            }
        });

        // All handlers are registered before connecting, so the first connect event and any early
        // room events find a listener.
        mSocket.connect();
    }
}
