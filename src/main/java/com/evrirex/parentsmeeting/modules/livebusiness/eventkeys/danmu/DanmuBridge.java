package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.danmu;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 弹幕插件的通信：播放器和控制栏的动作发到 "danmu_event"（operation 区分动作）。
 */
public class DanmuBridge {

    private static final String EVENT = "danmu_event";

    /** 弹幕开关（"turn_on"/"turn_off"） */
    public static void danmuOptEvent(Class<?> mClass, String type) {
        PluginEventData data = PluginEventData.obtainData(mClass, "danmu_opt");
        data.putString("danmu_opt_type", type);
        PluginEventBus.onEvent(EVENT, data);
    }

    /** 点了语音弹幕输入，playingStatus 为点之前视频是否在播放 */
    public static void recordDanmuVoiceInput(Class<?> mClass, boolean playingStatus) {
        PluginEventData data = PluginEventData.obtainData(mClass, "danmu_voice_input");
        data.putBoolean("danmu_playing_status", playingStatus);
        PluginEventBus.onEvent(EVENT, data);
    }

    /** 点了文字弹幕输入，playingStatus 为点之前视频是否在播放 */
    public static void recordDanmuTextInput(Class<?> mClass, boolean playingStatus) {
        PluginEventData data = PluginEventData.obtainData(mClass, "danmu_text_input");
        data.putBoolean("danmu_playing_status", playingStatus);
        PluginEventBus.onEvent(EVENT, data);
    }

    /** 弹幕区是否打开 */
    public static void setDanmuViewOpenStatus(Class<?> mClass, boolean open) {
        PluginEventData data = PluginEventData.obtainData(mClass, "danmu_view_open_status");
        data.putBoolean("danmu_open_status", open);
        PluginEventBus.onEvent(EVENT, data);
    }

    /** 播放进度（毫秒），弹幕按它对齐 */
    public static void playerSeek(Class<?> mClass, long currentPosition) {
        PluginEventData data = PluginEventData.obtainData(mClass, "danmu_player_seek");
        data.putLong("danmu_current_position", currentPosition);
        PluginEventBus.onEvent(EVENT, data);
    }
}
