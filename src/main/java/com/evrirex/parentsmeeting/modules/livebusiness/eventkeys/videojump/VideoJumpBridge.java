package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.videojump;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 插件结束后要求录播视频跳转，发到 "video_jump"（operation "on_video_jump"）：
 * "plugin_id" 为发出跳转的插件，"jump_type" 为跳转方式。
 */
public class VideoJumpBridge {

    public static final String EVENT = "video_jump";

    public static final String ON_VIDEO_JUMP = "on_video_jump";

    public static final String KEY_PLUGIN_ID = "plugin_id";
    public static final String KEY_JUMP_TYPE = "jump_type";

    public static void onVideoJump(Class<?> mClass, String pluginId, int jumpType) {
        PluginEventData data = PluginEventData.obtainData(mClass, ON_VIDEO_JUMP);
        data.putString(KEY_PLUGIN_ID, pluginId);
        data.putInt(KEY_JUMP_TYPE, jumpType);
        PluginEventBus.onEvent(EVENT, data);
    }
}
