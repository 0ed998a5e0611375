package com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 手势层的通信：事件发到 "gesture_event"，operation 区分动作。
 */
public class GestureEventBridge {

    private static final String EVENT = "gesture_event";

    /** 锁住/放开手势控制（锁住时滑动不再调音量、亮度和进度） */
    public static void lockGestureContrl(Class<?> mClass, boolean lock) {
        PluginEventData data = PluginEventData.obtainData(mClass, "lock_gesture_control");
        data.putBoolean("lock_gesture_control", lock);
        PluginEventBus.onEvent(EVENT, data);
    }
}
