/*
 * Opens a WebSocket to a debug server and acts on the text it receives. A JSON message whose
 * ws_debug_type is 10 becomes an HTTP JSON POST through the live HTTP manager, and a successful
 * response is sent back over the same socket. Any other text is injected into the live session as
 * an IRC notice. To make that possible, the constructor uses reflection to replace LiveBll2's
 * private mIRCcallback with a DebugIRCCallback that wraps the original. mWebSocket is shared by
 * the listener, customHttpApi and stop, and is null once the connection closes or fails.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.driver;

import android.text.TextUtils;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCCallback;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCConnection;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugClass {
    private Logger logger = LoggerFactory.getLogger("DebugClass");
    /**
     * This is the socket used for sending. The open callback sets it and the close and failure
     * callbacks clear it, so every sender checks it for null first.
     */
    private WebSocket mWebSocket;
    private LiveHttpManager liveHttpManager;
    /**
     * Stays null if the reflection below fails, and then plain socket messages are dropped rather
     * than injected.
     */
    private DebugIRCCallback debugIRCCallback;

    public DebugClass(LiveBll2 liveBll2) {
        // If liveBll2 is null, the field is absent or its value is not an IRCCallback, the
        // exception is only printed. Construction goes on and the socket is still opened.
        try {
            liveHttpManager = liveBll2.getHttpManager();
            // Swap the live IRC callback for a wrapper so debug messages can be injected as notices
            Class liveBll2Class = Class.forName("com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2");
            Field noticeField = liveBll2Class.getDeclaredField("mIRCcallback");
            noticeField.setAccessible(true);
            logger.d("noticeField " + noticeField.getType());
            // The current callback is read before the field is overwritten, so the wrapper can
            // forward every real IRC event to it.
            debugIRCCallback = new DebugIRCCallback((IRCCallback) noticeField.get(liveBll2));
            noticeField.set(liveBll2, debugIRCCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        Request request = new Request.Builder().url("ws://debug-host.example:8001")
                .build();
        // newWebSocket starts connecting in the background and returns at once. The returned
        // socket is stored here and stored again when onOpen fires.
        mWebSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                logger.d("DebugClass onOpen");
                mWebSocket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                logger.d("DebugClass onMessage: " + text);
                if (!TextUtils.isEmpty(text)) {
                    try {
                        JSONObject jsonObject = new JSONObject(text);
                        // optInt returns 0 when the key is missing or not numeric, so only a type
                        // of exactly 10 goes to the HTTP helper. For example,
                        // {"ws_debug_type":10,"url":...,"data":{...}} triggers a post, while
                        // {"ws_debug_type":3} falls through to injection.
                        int type = jsonObject.optInt("ws_debug_type");
                        if (type == 10) {
                            customHttpApi(jsonObject);
                            return;
                        }
                    } catch (JSONException e) {
                        // Text that is not a JSON object ends up here and then falls through to be
                        // injected as a notice.
                        e.printStackTrace();
                    }
                }
                if (debugIRCCallback != null) {
                    // The whole raw text becomes the notice body, and the sender, login, host,
                    // target and channel are empty strings.
                    debugIRCCallback.onNotice("", "", "", "", text, "");
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                logger.d("DebugClass onClosed: code=" + code + ", reason=" + reason);
                // Clearing the field makes later responses and stop() skip the closed socket.
                mWebSocket = null;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                logger.d("DebugClass onFailure: " + t);
                mWebSocket = null;
            }
        });
        // Shutting down the executor lets the already queued connect finish but rejects new tasks,
        // so this client serves only this one socket.
        client.dispatcher().executorService().shutdown();
    }

    /**
     * Posts "data" as JSON to "url" and sends the response back over the socket.
     */
    private void customHttpApi(JSONObject jsonObject) {
        // getString and getJSONObject throw when url or data is missing or of the wrong type. The
        // catch below also covers a null liveHttpManager, so a bad request is only printed and
        // nothing is sent back.
        try {
            HttpRequestParams params = new HttpRequestParams();
            String url = jsonObject.getString("url");
            JSONObject data = jsonObject.getJSONObject("data");
            String json = data.toString();
            params.setJson(json);
            liveHttpManager.sendJsonPost(url, params, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    // Only successful responses are echoed. The socket may have closed while the
                    // request was in flight, which is why it is checked.
                    if (mWebSocket != null) {
                        mWebSocket.send(responseEntity.getJsonObject().toString());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (mWebSocket != null) {
            // 1000 is the WebSocket normal-closure code, and onClosed then clears the field. The
            // wrapper installed in LiveBll2 stays in place and keeps forwarding events.
            mWebSocket.close(1000, null);
        }
    }

    /**
     * Wraps the session's original IRC callback, and each method passes its arguments on unchanged
     * when a delegate exists. onNotice is also the entry point for text injected from the debug
     * socket, so those notices reach the original callback on the socket listener's thread.
     */
    private class DebugIRCCallback implements IRCCallback {
        /**
         * This is null when LiveBll2's field held null, and then every event, real or injected, is
         * dropped.
         */
        private IRCCallback ircCallback;

        public DebugIRCCallback(IRCCallback ircCallback) {
            this.ircCallback = ircCallback;
        }

        @Override
        public void onRoomBinaryMessage(BinaryMessage binaryMessage) {
            if (ircCallback != null) {
                ircCallback.onRoomBinaryMessage(binaryMessage);
            }
        }

        @Override
        public void onRoomHistoryBinaryMessage(HistoryBinaryMessage historyBinaryMessage) {
            if (ircCallback != null) {
                ircCallback.onRoomHistoryBinaryMessage(historyBinaryMessage);
            }
        }

        @Override
        public void onStartConnect() {
            if (ircCallback != null) {
                ircCallback.onStartConnect();
            }
        }

        @Override
        public void onConnect(IRCConnection conn) {
            if (ircCallback != null) {
                ircCallback.onConnect(conn);
            }
        }

        @Override
        public void onDisconnect(IRCConnection conn, boolean isCalledDisconnect) {
            if (ircCallback != null) {
                ircCallback.onDisconnect(conn, isCalledDisconnect);
            }
        }

        @Override
        public void onRegister() {
            if (ircCallback != null) {
                ircCallback.onRegister();
            }
        }

        @Override
        public void onUserList(String channel, User[] users) {
            if (ircCallback != null) {
                ircCallback.onUserList(channel, users);
            }
        }

        @Override
        public void onChannelInfo(String channel, int userCount, String topic) {
            if (ircCallback != null) {
                ircCallback.onChannelInfo(channel, userCount, topic);
            }
        }

        @Override
        public void onJoin(String channel, String sender, String login, String hostname) {
            if (ircCallback != null) {
                ircCallback.onJoin(channel, sender, login, hostname);
            }
        }

        @Override
        public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason, String channel) {
            if (ircCallback != null) {
                ircCallback.onQuit(sourceNick, sourceLogin, sourceHostname, reason, channel);
            }
        }

        @Override
        public void onKick(String channel, String kickerNick, String kickerLogin, String kickerHostname, String recipientNick, String reason) {
            if (ircCallback != null) {
                ircCallback.onKick(channel, kickerNick, kickerLogin, kickerHostname, recipientNick, reason);
            }
        }

        @Override
        public void onMessage(String channel, String sender, String login, String hostname, String message) {
            if (ircCallback != null) {
                ircCallback.onMessage(channel, sender, login, hostname, message);
            }
        }

        @Override
        public void onPrivateMessage(boolean self, String channel, String sender, String login, String hostname, String message) {
            if (ircCallback != null) {
                ircCallback.onPrivateMessage(self, channel, sender, login, hostname, message);
            }
        }

        @Override
        public void onTopic(String channel, String topic, String setBy, long date, boolean changed, String channelName) {
            if (ircCallback != null) {
                ircCallback.onTopic(channel, topic, setBy, date, changed, channelName);
            }
        }

        @Override
        public void onNotice(String sourceNick, String sourceLogin, String sourceHostname, String target, String noticeStr, String channelName) {
            if (ircCallback != null) {
                ircCallback.onNotice(sourceNick, sourceLogin, sourceHostname, target, noticeStr, channelName);
            }
        }

        @Override
        public void onUnknown(String id) {
            if (ircCallback != null) {
                ircCallback.onUnknown(id);
            }
        }
    }
}
