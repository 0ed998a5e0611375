package cc.dot.rtclive.log;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the player's quality events (server list, start of play, stalls, heartbeats, stop) as JSON
 * to the log server given in {@link #initWithParam}. Every event carries the app id and key,
 * the event name and the time it was made. Nothing is sent before initWithParam.
 */
public class LogReport {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Context mContext;
    private final OkHttpClient mClient = new OkHttpClient();
    private String mAppId;
    private String mAppKey;
    private String mPostServer;

    public LogReport(Context context) {
        this.mContext = context;
    }

    public void initWithParam(String appId, String appKey, String postServer) {
        this.mAppId = appId;
        this.mAppKey = appKey;
        this.mPostServer = postServer;
    }

    public void sendServerListSuccess(String url, long dns, long cost) {
        send(event("serverlist_success").put("url", url).put("dns", dns).put("cost", cost));
    }

    public void sendServerListNoStream(String url, int dns, long cost) {
        send(event("serverlist_nostream").put("url", url).put("dns", dns).put("cost", cost));
    }

    public void sendServerListTimeout(String url, int dns, long cost) {
        send(event("serverlist_timeout").put("url", url).put("dns", dns).put("cost", cost));
    }

    public void sendBeginPlaySuccess(String playUrl, String cdn, int dns, long cost, String uid, String udid) {
        send(event("beginplay_success").put("url", playUrl).put("cdn", cdn).put("dns", dns).put("cost", cost)
                .put("uid", uid).put("udid", udid));
    }

    public void sendBeginPlayTimeout(String playUrl, String cdn, int dns, long cost, String uid, String udid) {
        send(event("beginplay_timeout").put("url", playUrl).put("cdn", cdn).put("dns", dns).put("cost", cost)
                .put("uid", uid).put("udid", udid));
    }

    public void sendPlayStop(String playUrl, String cdn, int dns, int delay, int latency, float avgFps, int fps,
            int audioDelay, int hbDur, String uid, int junkCount, int junkTime, long downBytes, float afps,
            String udid, long timeError) {
        send(playStats("play_stop", playUrl, cdn, dns, delay, latency, avgFps, fps, audioDelay, hbDur, uid,
                downBytes, udid).put("junkcount", junkCount).put("junktime", junkTime).put("afps", afps)
                .put("timeerror", timeError));
    }

    public void sendPlayStopPassive(String playUrl, String cdn, int dns, int delay, int latency, float avgFps,
            int fps, int audioDelay, int hbDur, String uid, long downBytes, String udid, String errMsg) {
        send(playStats("play_stop_passive", playUrl, cdn, dns, delay, latency, avgFps, fps, audioDelay, hbDur,
                uid, downBytes, udid).put("errmsg", errMsg));
    }

    public void sendPlayJunkBegin(String playUrl, String cdn, String sessionId, String uid, String udid) {
        send(event("junk_begin").put("url", playUrl).put("cdn", cdn).put("sessionid", sessionId)
                .put("uid", uid).put("udid", udid));
    }

    public void sendPlayJunkEnd(String playUrl, String cdn, String sessionId, String uid, int junkTime, String udid) {
        send(event("junk_end").put("url", playUrl).put("cdn", cdn).put("sessionid", sessionId)
                .put("uid", uid).put("junktime", junkTime).put("udid", udid));
    }

    /** The heartbeat as JSON text, to be sent later with {@link #realSendHeartBeat}. */
    public String getHeartBeatData(String playUrl, String cdn, String sessionId, int latency, float avgFps, int fps,
            int delay, int hbDur, String uid, int junkCount, int junkTime, long downBytes, float afps, String udid,
            long timeError) {
        return event("heartbeat").put("url", playUrl).put("cdn", cdn).put("sessionid", sessionId)
                .put("latency", latency).put("avgfps", avgFps).put("fps", fps).put("delay", delay)
                .put("hbdur", hbDur).put("uid", uid).put("junkcount", junkCount).put("junktime", junkTime)
                .put("downbytes", downBytes).put("afps", afps).put("udid", udid).put("timeerror", timeError)
                .toString();
    }

    public void realSendHeartBeat(String heartBeatData) {
        post(heartBeatData);
    }

    private Event playStats(String name, String playUrl, String cdn, int dns, int delay, int latency, float avgFps,
            int fps, int audioDelay, int hbDur, String uid, long downBytes, String udid) {
        return event(name).put("url", playUrl).put("cdn", cdn).put("dns", dns).put("delay", delay)
                .put("latency", latency).put("avgfps", avgFps).put("fps", fps).put("audiodelay", audioDelay)
                .put("hbdur", hbDur).put("uid", uid).put("downbytes", downBytes).put("udid", udid);
    }

    private Event event(String name) {
        return new Event().put("appid", mAppId).put("appkey", mAppKey).put("event", name)
                .put("ts", System.currentTimeMillis());
    }

    private void send(Event event) {
        post(event.toString());
    }

    private void post(String body) {
        if (TextUtils.isEmpty(mPostServer) || body == null) {
            return;
        }
        Request request = new Request.Builder().url(mPostServer).post(RequestBody.create(JSON, body)).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A lost report is not sent again.
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /** A JSON object whose put never throws, for chaining. */
    private static final class Event {
        private final JSONObject json = new JSONObject();

        Event put(String key, Object value) {
            try {
                json.put(key, value == null ? JSONObject.NULL : value);
            } catch (JSONException ignore) {
                // Only a non-finite number is refused; it is left out.
            }
            return this;
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }
}
