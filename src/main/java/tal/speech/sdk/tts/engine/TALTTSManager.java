/*
 * Process-wide singleton holding the SDK configuration and Android context. SDKInitWithConfig must
 * run before the engine accepts tasks, because startSynthesis checks isInit first. Initialization
 * rejects a null context or config with IllegalStateException, stores both, asks the network layer
 * for the server time, then sets the flag; calling it again replaces the stored values.
 */
package tal.speech.sdk.tts.engine;

import android.content.Context;

import tal.speech.sdk.tts.bean.TALTTSSDKConfig;
import tal.speech.sdk.tts.network.TALTTSNetWork;

public class TALTTSManager {

    public static final String NAME = "android-speech-sdk";
    public static final String VERSION = "v1.0.0";

    private TALTTSSDKConfig config;
    private Context context;
    private static TALTTSManager mInstance;

    /**
     * Set only after both values are stored and the server time is requested, and never reset.
     */
    private boolean isInit = false;

    public static TALTTSManager getInstance() {
        if (mInstance == null) {
            synchronized (TALTTSManager.class) {
                if (mInstance == null) {
                    mInstance = new TALTTSManager();
                }
            }
        }
        return mInstance;
    }

    public void SDKInitWithConfig(Context context, TALTTSSDKConfig ttssdkConfig) {
        if (context == null) {
            throw new IllegalStateException("context can not be null when init TAL TTS SDK");
        }
        if (ttssdkConfig == null) {
            throw new IllegalStateException("config can not be null when init TAL TTS SDK");
        }
        this.context = context;
        this.config = ttssdkConfig;
        TALTTSNetWork.getInstance().requestServerTime(null);
        isInit = true;
    }


    public TALTTSSDKConfig getConfig() {
        return config;
    }


    public Context getContext() {
        return context;
    }

    public boolean isInit() {
        return isInit;
    }
}
