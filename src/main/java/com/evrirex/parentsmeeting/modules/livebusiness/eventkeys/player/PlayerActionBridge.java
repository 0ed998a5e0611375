package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.player;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 插件对播放器的操作发到 "player_action"（operation 区分动作）：暂停、继续播放、后退若干秒、跳到某处、
 * 倍速、切换视频（课中 1 / 课前 2 / 课后 3）。
 */
public class PlayerActionBridge {

    private static final String EVENT = "player_action";

    public static void pause(Class<?> mClass) {
        PluginEventBus.onEvent(EVENT, PluginEventData.obtainData(mClass, "player_pause"));
    }

    public static void replay(Class<?> mClass) {
        PluginEventBus.onEvent(EVENT, PluginEventData.obtainData(mClass, "player_replay"));
    }

    /** 后退 seconds 秒 */
    public static void backward(Class<?> mClass, int seconds) {
        PluginEventData data = PluginEventData.obtainData(mClass, "player_backward");
        data.putInt("player_backward_seconds", seconds);
        PluginEventBus.onEvent(EVENT, data);
    }

    /** 跳到 positionMs 毫秒处 */
    public static void seekTo(Class<?> mClass, long positionMs) {
        PluginEventData data = PluginEventData.obtainData(mClass, "player_seek");
        data.putLong("player_seek_position", positionMs);
        PluginEventBus.onEvent(EVENT, data);
    }

    public static void changeSpeed(Class<?> mClass, float speed) {
        PluginEventData data = PluginEventData.obtainData(mClass, "player_change_speed");
        data.putfloat("player_speed", speed);
        PluginEventBus.onEvent(EVENT, data);
    }

    /** mode "1" 课中、"2" 课前、"3" 课后，fileId 与 protocol 为要播放的视频 */
    public static void changeMode(Class<?> mClass, String mode, String fileId, int protocol) {
        PluginEventData data = PluginEventData.obtainData(mClass, "player_change_mode");
        data.putString("player_mode", mode);
        data.putString("player_file_id", fileId);
        data.putInt("player_protocol", protocol);
        PluginEventBus.onEvent(EVENT, data);
    }
}
