package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.message;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 聊天区的通信，发到 "message_action"（operation 区分动作）：题目显示时要求聊天区本地禁言
 * （"auto_disable" 为 1 禁言、0 取消）。
 */
public class MessageActionBridge {

    public static final String EVENT = "message_action";

    public static final String QUESTION_SHOW = "question_show";

    public static final String KEY_SHOW = "show";
    public static final String KEY_AUTO_DISABLE = "auto_disable";

    public static void questionShow(Class<?> mClass, boolean show, int autoDisable) {
        PluginEventData data = PluginEventData.obtainData(mClass, QUESTION_SHOW);
        data.putBoolean(KEY_SHOW, show);
        data.putInt(KEY_AUTO_DISABLE, autoDisable);
        PluginEventBus.onEvent(EVENT, data);
    }
}
