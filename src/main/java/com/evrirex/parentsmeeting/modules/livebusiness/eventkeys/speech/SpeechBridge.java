package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.speech;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 插件占用 / 释放麦克风的通知，发到 "speech_reg"（operation "start_speech" / "end_speech"，
 * "plugin_id" 为占用麦克风的插件）。实时语音识别收到 start 时停止识别，end 时重新开始。
 */
public class SpeechBridge {

    public static final String EVENT = "speech_reg";

    public static final String START_SPEECH = "start_speech";
    public static final String END_SPEECH = "end_speech";

    public static final String KEY_PLUGIN_ID = "plugin_id";

    public static void startSpeechEvent(Class<?> mClass, int pluginId) {
        post(mClass, START_SPEECH, pluginId);
    }

    public static void endSpeechEvent(Class<?> mClass, int pluginId) {
        post(mClass, END_SPEECH, pluginId);
    }

    private static void post(Class<?> mClass, String operation, int pluginId) {
        PluginEventData data = PluginEventData.obtainData(mClass, operation);
        data.putInt(KEY_PLUGIN_ID, pluginId);
        PluginEventBus.onEvent(EVENT, data);
    }
}
