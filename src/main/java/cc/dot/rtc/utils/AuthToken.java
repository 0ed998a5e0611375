package cc.dot.rtc.utils;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The parameters carried by a room token: who joins which room of which app, and where the
 * scheduler, signalling and echo-test services are. The token is a JSON object, either as it is,
 * base64-encoded, or as the middle (payload) part of a "header.payload.signature" token.
 * The scheduler's reply adds to it with {@link #parseMoreParameter}.
 */
public class AuthToken {

    private String token;
    private String appKey;
    private String room;
    private String user;
    private String planid;
    private String scheduleUrl;
    private String wsUrl = "";
    private String httpUrl = "";
    private String echotestUrl;
    private String clientIp;
    private String iceTransportPolicy;
    private List<PeerConnection.IceServer> iceServers = new ArrayList<>();

    /** The parameters in the token, or null when it is empty or not one of the known forms. */
    public static AuthToken parseToken(String token) {
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        JSONObject json = decode(token.trim());
        if (json == null) {
            return null;
        }
        AuthToken authToken = new AuthToken();
        authToken.token = token;
        authToken.parseMoreParameter(json);
        return authToken;
    }

    private static JSONObject decode(String token) {
        if (token.startsWith("{")) {
            return toJson(token);
        }
        String[] parts = token.split("\\.");
        String payload = parts.length == 3 ? parts[1] : token;
        try {
            byte[] bytes = Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return toJson(new String(bytes, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            try {
                byte[] bytes = Base64.decode(payload, Base64.DEFAULT);
                return toJson(new String(bytes, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignore) {
                return null;
            }
        }
    }

    private static JSONObject toJson(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Takes every known key present in the object; keys it lacks keep their values. */
    public void parseMoreParameter(JSONObject json) {
        if (json == null) {
            return;
        }
        appKey = pick(json, appKey, "appKey", "appkey", "appId", "appid");
        room = pick(json, room, "room", "roomId", "roomid");
        user = pick(json, user, "user", "userId", "uid");
        planid = pick(json, planid, "planid", "planId");
        scheduleUrl = pick(json, scheduleUrl, "scheduleUrl", "schedule");
        wsUrl = pick(json, wsUrl, "wsUrl", "ws");
        httpUrl = pick(json, httpUrl, "httpUrl", "http");
        echotestUrl = pick(json, echotestUrl, "echotestUrl", "echotest");
        clientIp = pick(json, clientIp, "clientIp", "ip");
        iceTransportPolicy = pick(json, iceTransportPolicy, "iceTransportPolicy");
        JSONArray servers = json.optJSONArray("iceServers");
        if (servers != null) {
            List<PeerConnection.IceServer> list = new ArrayList<>();
            for (int i = 0; i < servers.length(); i++) {
                JSONObject server = servers.optJSONObject(i);
                if (server == null) {
                    continue;
                }
                List<String> urls = new ArrayList<>();
                JSONArray urlArray = server.optJSONArray("urls");
                if (urlArray != null) {
                    for (int j = 0; j < urlArray.length(); j++) {
                        urls.add(urlArray.optString(j));
                    }
                } else if (server.has("urls") || server.has("url")) {
                    urls.add(server.optString("urls", server.optString("url")));
                }
                if (urls.isEmpty()) {
                    continue;
                }
                list.add(PeerConnection.IceServer.builder(urls)
                        .setUsername(server.optString("username", ""))
                        .setPassword(server.optString("credential", server.optString("password", "")))
                        .createIceServer());
            }
            iceServers = list;
        }
    }

    private static String pick(JSONObject json, String current, String... keys) {
        for (String key : keys) {
            if (json.has(key) && !json.isNull(key)) {
                return json.optString(key);
            }
        }
        return current;
    }

    public String getToken() {
        return token;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRoom() {
        return room;
    }

    public String getUser() {
        return user;
    }

    public String getPlanid() {
        return planid;
    }

    public String getScheduleUrl() {
        return scheduleUrl;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public String getEchotestUrl() {
        return echotestUrl;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getIceTransportPolicy() {
        return iceTransportPolicy;
    }

    public List<PeerConnection.IceServer> getIceServers() {
        return iceServers;
    }

    @Override
    public String toString() {
        return "AuthToken{appKey=" + appKey + ", room=" + room + ", user=" + user + ", planid=" + planid
                + ", scheduleUrl=" + scheduleUrl + ", wsUrl=" + wsUrl + ", httpUrl=" + httpUrl + "}";
    }
}
