package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.interaction;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 互动相关的通信，发到 "interaction_event"（operation 区分动作）：互动页关闭（from 为关闭来源，如 "ranklist"）。
 */
public class InteractionActionBridge {

    public static final String EVENT = "interaction_event";

    public static final String INTERACTION_CLOSE = "interaction_close";

    public static final String KEY_FROM = "from";
    public static final String KEY_INTERACT_ID = "interactId";

    public static void interationCloseEvent(Class<?> mClass, String from, String interactId) {
        PluginEventData data = PluginEventData.obtainData(mClass, INTERACTION_CLOSE);
        data.putString(KEY_FROM, from);
        data.putString(KEY_INTERACT_ID, interactId);
        PluginEventBus.onEvent(EVENT, data);
    }
}
