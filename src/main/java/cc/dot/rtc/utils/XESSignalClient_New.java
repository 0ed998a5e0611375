/*
 * Adapts a SignallingManager session to the XESSignalClientListener callbacks. It receives the
 * manager's WebSocket messages and connection states, and it sends commands over HTTP.
 * initWithParamAndBegin stores the context, URLs and AuthToken. intraSetupSignlingClient then
 * configures the shared manager, registers this object as its listener and logs in, so the two
 * must run in that order. Incoming room events are dropped until a join command sent through
 * sendSignal succeeds and sets hasJoinedRoom, and a disconnect or abort clears that flag again.
 */
package cc.dot.rtc.utils;

import android.content.Context;
import android.util.Log;

import cc.dot.rtc.inteface.XESSignalClientListener;
import cc.dot.rtc.logger.Logger;
import cc.dot.rtc.signallingsdk.ISignallingListener;
import cc.dot.rtc.signallingsdk.ISignallingManager;
import cc.dot.rtc.signallingsdk.ResultCallback;
import cc.dot.rtc.signallingsdk.SignallingConfig;
import cc.dot.rtc.signallingsdk.SignallingManager;

import org.json.JSONException;
import org.json.JSONObject;

public class XESSignalClient_New implements ISignallingListener {
    private static String TAG = "XESSignalClient_New";

    private Context mContext;
    private String mWsUrl;
    private String mHttpUrl;
    private AuthToken mToken;
    private XESSignalClientListener mSignalClientListner;
    private ISignallingManager signallingManager;
    private SignallingConfig config;
    /**
     * This flag gates onMessage. Only a successful join with a non-null callback in sendSignal
     * sets it, and connection states 0 and 4 clear it. After a drop, events are therefore ignored
     * until join is sent again.
     */
    private boolean hasJoinedRoom = false;

    public interface GetResponse {
        void onParams(Object... args);

        void onFail(int code, String message);
    }

    public XESSignalClient_New(XESSignalClientListener listner) {
        mSignalClientListner = listner;
    }

    public void initWithParamAndBegin(Context context, String wsUrl, String httpUrl, AuthToken token) {
        mContext = context;
        mWsUrl = wsUrl;
        mHttpUrl = httpUrl;
        mToken = token;
    }

    /* WebSocket  Callback Starts */
    @Override
    public void onMessage(String text) {
        if (mSignalClientListner == null) {
            return;
        }

        Log.e(TAG, "websocket  callback :" + text);
        Logger.i("XESSignalClient onMessage text: " + text);

        // Messages that arrive before the join succeeds are logged and discarded, not queued.
        if (hasJoinedRoom == false) {
            Logger.i("XESSignalClient onMessage finished " + text);
            return;
        }

        JSONObject obj = null;
        try {
            obj = new JSONObject(text);

            // The expected shape is {"event": name, "data": object}. Text without an event key is
            // ignored, and malformed JSON or a missing data object ends in the printed
            // JSONException.
            if (obj.has("event")) {
                String event = obj.getString("event");
                switch (event) {
                    case "streampublished":
                        // Only the nested stream object is forwarded. If data has no stream key,
                        // the event is skipped without any callback.
                        JSONObject data = obj.getJSONObject("data");
                        if (data != null && data.has("stream")) {
                            JSONObject message = data.getJSONObject("stream");
                            if (mSignalClientListner != null) {
                                mSignalClientListner.OnStreamPublished(message);
                            }
                        }
                        break;
                    case "streamunpublished":
                        JSONObject message1 = obj.getJSONObject("data");
                        Logger.i("signal streamunpublished" + message1);
                        if (mSignalClientListner != null) {
                            mSignalClientListner.OnStreamunpublished(message1);
                        }
                        break;
                    case "userjoined":
                        JSONObject message2 = obj.getJSONObject("data");
                        Logger.i("signal userjoined" + message2);
                        if (mSignalClientListner != null) {
                            mSignalClientListner.OnPeerJoinRoom(message2);
                        }
                        break;
                    case "userleft":
                        JSONObject message3 = obj.getJSONObject("data");
                        Logger.i("signal userleft" + message3);
                        if (mSignalClientListner != null) {
                            mSignalClientListner.OnPeerRemoved(message3);
                        }
                        break;
                    case "muted":
                        JSONObject message4 = obj.getJSONObject("data");
                        Logger.i("signal muted" + message4);
                        if (mSignalClientListner != null) {
                            mSignalClientListner.OnPeerMuted(message4);
                        }
                        break;
                    // error events and unknown events are accepted and ignored.
                    case "error":
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionStateChange(int status, String message) {
        Logger.i(" XESSignalClient SignallingManager onConnectionStateChange " + status + " " + message);

        // With no listener the state is only logged, and hasJoinedRoom is left unchanged.
        if (mSignalClientListner == null) {
            return;
        }

        // The codes follow the states named in the logs: 0 disconnected, 1 connecting, 2
        // connected, 3 reconnecting and 4 aborted. Only code 2 reaches the listener.
        switch (status) {
            case 0:
                hasJoinedRoom = false;
                Log.d(TAG, "callback connect :DISCONNECTED");
                break;
            case 1:
                Log.d(TAG, "callback connect :CONNECTING");
                break;
            case 2:
                Log.d(TAG, "callback connect :CONNECTED");

                mSignalClientListner.OnConnectSever();
                break;
            case 4:
                hasJoinedRoom = false;
                Log.d(TAG, "callback connect :ABORTED");
                break;
            case 3:
                Log.d(TAG, "callback connect :RECONNECTING");
                break;
        }
    }
    /* WebSocket  Callback Ended */

    public int getSignallingState() {
        // Returns the manager's own status. Before setup or after closeSocket it returns 0, the
        // value onConnectionStateChange treats as disconnected.
        if (signallingManager != null) {
            return signallingManager.getStatus();
        } else {
            // disconnected
            return 0;
        }
    }

    public void sendSignal(String cmd, JSONObject json, final GetResponse onResponse) {

        // The command is wrapped as {"event": cmd, "data": json}. For example, cmd "join" with
        // {"room":"r1"} becomes {"event":"join","data":{"room":"r1"}}. A null json leaves out the
        // data key, because org.json put with a null value removes the key.
        JSONObject jsonM = new JSONObject();
        try {
            jsonM.put("event", cmd);
            jsonM.put("data", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Without a manager nothing is sent, and onResponse gets neither a success nor a failure.
        if (signallingManager != null) {
            signallingManager.sendMessageByHttp(jsonM.toString(), new ResultCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    Log.e(TAG, "onFailure-------------code: " + "  reason:" + msg);
                    Logger.i("XESSignalClient sendMessageByHttp onFailure code = " + code + " reason = " + msg);
                    if (onResponse != null) {
                        onResponse.onFail(code, msg);
                    }
                }

                @Override
                public void onSuccess(int code, String msg) {
                    Log.e(TAG, "onSuccess-------------code: " + code + "  msg:" + msg);
                    JSONObject obj = null;
                    try {
                        // A success body that is not a JSON object is reported through onFail.
                        obj = new JSONObject(msg);

                        // The parsed body is passed on as a one-element array to fit the varargs
                        // signature of onParams.
                        Object[] params = new Object[1];
                        params[0] = obj;

                        if (onResponse != null) {
                            //joined already
                            if (cmd != null && cmd.equals("join")) {
                                // The flag is set before onParams runs, so room events are already
                                // accepted when the caller handles the join reply.
                                hasJoinedRoom = true;
                            }
                            onResponse.onParams(params);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (onResponse != null) {
                            onResponse.onFail(code, e.getMessage());
                        }
                    }
                }
            });
        }
    }

    public void closeSocket() {
        if (signallingManager != null) {
            signallingManager.logout();
        }
        // After logout the reference is dropped, so sendSignal becomes a no-op and
        // getSignallingState reports 0.
        signallingManager = null;
    }

    public void intraSetupSignlingClient() {
        // initWithParamAndBegin must already have set mToken, because this method reads its app
        // key, user, room and token.
        config = SignallingConfig.defaultConfig();
        config.setAppId(mToken.getAppKey());
        config.setHttpUrl(mHttpUrl);
        config.setWsUrl(mWsUrl);
        config.setMaxReconnectInterval(5);
        config.setReconnectInterval(1);
        // getInstance returns a shared manager. init and setListener are applied to it before
        // login, so the state changes that login causes reach this object.
        signallingManager = SignallingManager.getInstance();
        signallingManager.init(mContext, config);
        signallingManager.setListener(XESSignalClient_New.this);
        signallingManager.login(mToken.getUser(), mToken.getRoom(), mToken.getToken());
    }
}
