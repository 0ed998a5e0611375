// Stand-in for the SpeechTeam (stkouyu) speech scoring engine class of the same name (not served by Maven Central).
package com.stkouyu;

import android.content.Context;

import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

/**
 * Offline stand-in: there is no scoring engine here, so initialisation always fails through the
 * setting's init listener, no engine type is ever current, and a recording start fails through
 * the recorder listener.
 */
public class SkEgnManager {
    private static final String NO_ENGINE = "speech scoring engine not available";
    private static SkEgnManager instance;

    private final Context context;
    private String appKey;
    private String userId;
    private EngineSetting engineSetting;
    private RecordSetting recordSetting;

    private SkEgnManager(Context context) {
        this.context = context;
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /** The type of the running engine; null while none is started (always, here). */
    public String getCurrentEngineType() {
        return null;
    }

    public void initNativeEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        this.appKey = appKey;
        this.userId = userId;
        this.engineSetting = setting;
        OnInitEngineListener listener = setting == null ? null : setting.getOnInitEngineListener();
        if (listener != null) {
            listener.onStartInitEngine();
            listener.onInitEngineFailed(NO_ENGINE);
        }
    }

    public void startRecord(RecordSetting setting, OnRecorderListener listener) {
        recordSetting = setting;
        if (listener != null) {
            listener.onStartRecordFail(NO_ENGINE);
        }
    }

    /** Audio is dropped: no session is running. */
    public void feed(byte[] data) {
    }

    public void stopRecord() {
        recordSetting = null;
    }

    public void cancel() {
        recordSetting = null;
    }

    public void recycle() {
        recordSetting = null;
        engineSetting = null;
    }
}
