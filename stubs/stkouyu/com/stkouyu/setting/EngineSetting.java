// Stand-in for the SpeechTeam (stkouyu) speech scoring engine class of the same name (not served by Maven Central).
package com.stkouyu.setting;

import android.content.Context;

import com.stkouyu.listener.OnInitEngineListener;

/** Engine settings, one per process. */
public class EngineSetting {
    private static EngineSetting instance;

    private final Context context;
    private boolean vadEnabled;
    private boolean sdkLogEnabled;
    private OnInitEngineListener onInitEngineListener;

    private EngineSetting(Context context) {
        this.context = context;
    }

    public static synchronized EngineSetting getInstance(Context context) {
        if (instance == null) {
            instance = new EngineSetting(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public void setVADEnabled(boolean enabled) {
        vadEnabled = enabled;
    }

    public void setSDKLogEnabled(boolean enabled) {
        sdkLogEnabled = enabled;
    }

    public void setOnInitEngineListener(OnInitEngineListener listener) {
        onInitEngineListener = listener;
    }

    public OnInitEngineListener getOnInitEngineListener() {
        return onInitEngineListener;
    }
}
