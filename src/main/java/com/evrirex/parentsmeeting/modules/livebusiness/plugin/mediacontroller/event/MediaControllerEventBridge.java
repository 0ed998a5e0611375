package com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.event;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 播放控制栏的通信：事件发到 "media_control_bar"（ReaderDriver、PrecisionLearningActivity 等订阅的 key），
 * operation 区分动作。
 */
public class MediaControllerEventBridge {

    private static final String EVENT = "media_control_bar";

    private static void post(PluginEventData data) {
        PluginEventBus.onEvent(EVENT, data);
    }

    /** 拦截/放开控制栏（拦截时控制栏不再响应点击和手势） */
    public static void mediaControlIntercept(Class<?> mClass, boolean intercept) {
        PluginEventData data = PluginEventData.obtainData(mClass, "media_control_intercept");
        data.putBoolean("media_control_intercept", intercept);
        post(data);
    }

    /** 是否允许截图 */
    public static void setScreenShotStatus(Class<?> mClass, boolean enable) {
        PluginEventData data = PluginEventData.obtainData(mClass, "media_control_screen_shot_status");
        data.putBoolean("media_control_screen_shot_status", enable);
        post(data);
    }

    /** 显示/隐藏控制栏 */
    public static void mediaControlShow(Class<?> mClass, boolean show) {
        PluginEventData data = PluginEventData.obtainData(mClass, "media_control_show");
        data.putBoolean("media_control_show", show);
        post(data);
    }

    /** 标记一次来源不明的点击 */
    public static void markUnknowClick(Class<?> mClass) {
        post(PluginEventData.obtainData(mClass, "media_control_unknow_click"));
    }
}
