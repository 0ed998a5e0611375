/*
 * Callbacks for a signalling client; every event except connecting to the server and losing the
 * connection delivers its payload as a JSONObject.
 */
package cc.dot.rtc.inteface;

import org.json.JSONObject;

public interface XESSignalClientListener {
    void OnConnectSever();

    void OnPeerJoinRoom(JSONObject message);
    /**
     * This is the only callback that returns a value; the boolean is the implementer's answer to
     * an emit acknowledgement check.
     */
    boolean OnEmitAckCheck(JSONObject message);

    void OnConnectLost(boolean reconnect);

    void OnStreamPublished(JSONObject data);

    void OnStreamunpublished(JSONObject data);

    void OnReceiveMessage(JSONObject data);

    void OnPeerRemoved(JSONObject data);

    void OnPeerMuted(JSONObject data);

    void OnConfigure(JSONObject data);
}
