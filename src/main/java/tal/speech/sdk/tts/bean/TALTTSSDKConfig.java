/*
 * Holds the app credentials and target environment handed to SDK initialization, plus a clock
 * offset that can be changed after construction.
 */
package tal.speech.sdk.tts.bean;

public class TALTTSSDKConfig {

    String appId;
    TALTTSEnvironment env;
    String appSecret;
    String token;
    /**
     * Stays 0 until setTimeOffset replaces it.
     */
    long timeOffset = 0;


    public TALTTSSDKConfig(String appId, String appSecret, TALTTSEnvironment env) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.env = env;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public TALTTSEnvironment getEnv() {
        return env;
    }

    public String getAppSecret() {
        return appSecret;
    }


    public long getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public enum TALTTSEnvironment {
        TALTTSEnvironmentTest,
        TALTTSEnvironmentProduct
    }

}
