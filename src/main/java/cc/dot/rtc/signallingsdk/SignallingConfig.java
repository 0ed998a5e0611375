package cc.dot.rtc.signallingsdk;

/**
 * Where and how the signalling client connects: the app id, the websocket and HTTP addresses,
 * and the reconnect back-off in seconds (doubling from the interval up to the maximum).
 */
public class SignallingConfig {

    private String appId;
    private String wsUrl;
    private String httpUrl;
    private long reconnectInterval;
    private long maxReconnectInterval;

    public static SignallingConfig defaultConfig() {
        SignallingConfig config = new SignallingConfig();
        config.reconnectInterval = 1;
        config.maxReconnectInterval = 5;
        return config;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public long getReconnectInterval() {
        return reconnectInterval;
    }

    public void setReconnectInterval(long reconnectInterval) {
        this.reconnectInterval = reconnectInterval;
    }

    public long getMaxReconnectInterval() {
        return maxReconnectInterval;
    }

    public void setMaxReconnectInterval(long maxReconnectInterval) {
        this.maxReconnectInterval = maxReconnectInterval;
    }
}
