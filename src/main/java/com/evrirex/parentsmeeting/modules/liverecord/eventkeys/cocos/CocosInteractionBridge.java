/*
 * Static helpers that turn Cocos courseware interaction signals into PluginEventBus events. Each
 * method tags a PluginEventData with the caller's class and an ICocosInteractionReg event name,
 * stores its values under that interface's key constants, and posts the data under the same event
 * name. No state is kept between calls.
 */
package com.evrirex.parentsmeeting.modules.liverecord.eventkeys.cocos;

import static com.evrirex.parentsmeeting.modules.liverecord.eventkeys.cocos.ICocosInteractionReg.*;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.entity.CocosCommitAnswerResultEntity;

/**
 * Cocos 与桌面课件互动逻辑通信
 */
public class CocosInteractionBridge {

    /**
     * 发送唤起 Cocos 互动课件事件
     *
     * @param evokeInfo 放在 KEY_EVOKE_INFO key 下的唤起信息
     */
    public static void evokeCocos(Class<?> mClass, String evokeInfo) {
        // The caller's class goes into the event data with the event name. evokeInfo is stored
        // unparsed, so its format is whatever the caller and listeners agree on.
        PluginEventData data = PluginEventData.obtainData(mClass, EVENT_EVOKE_COCOS);
        data.putString(KEY_EVOKE_INFO, evokeInfo);
        PluginEventBus.onEvent(EVENT_EVOKE_COCOS, data);
    }

    /**
     * Cocos 课件互动关闭时通知逻辑
     */
    public static void onCocosInteractionEnd(Class<?> mClass, int endType) {
        PluginEventData data = PluginEventData.obtainData(mClass, EVENT_ON_COCOS_INTERACTION_END);
        // endType is an int code passed through unchanged, and listeners must read it with
        // KEY_END_TYPE.
        data.putInt(KEY_END_TYPE, endType);
        PluginEventBus.onEvent(EVENT_ON_COCOS_INTERACTION_END, data);
    }

    /**
     * 展示/隐藏 achievement
     * {@link  com.evrirex.parentsmeeting.modules.liverecord.eventkeys.cocos.ICocosInteractionReg#EVENT_ACHIEVEMENT_VISIBLE} value
     */
    public static void showAchievement(Class<?> mClass, boolean show) {
        PluginEventData data = PluginEventData.obtainData(mClass, EVENT_ACHIEVEMENT_VISIBLE);
        data.putBoolean(KEY_ACHIEVEMENT_VISIBLE, show);
        PluginEventBus.onEvent(EVENT_ACHIEVEMENT_VISIBLE, data);
    }

    /**
     * 传递成就数据到业务模块
     *
     * @param result entity
     */
    public static void achievementGoldUpdate(Class<?> mClass, CocosCommitAnswerResultEntity result, boolean isSmallScreen) {
        PluginEventData data = PluginEventData.obtainData(mClass, EVENT_ACHIEVEMENT_RESULT_UPDATE);
        // The entity is serialized to a JSON string with GSONUtil, so listeners must parse it back
        // into CocosCommitAnswerResultEntity rather than reading an object.
        data.putString(KEY_ACHIEVEMENT_RESULT_UPDATE, GSONUtil.toJson(result));
        // isSmallScreen is stored under KEY_ACHIEVEMENT_VISIBLE, the same key showAchievement uses
        // for visibility. Because it travels in a different event, a result-update listener reads
        // this key as the small-screen flag.
        data.putBoolean(KEY_ACHIEVEMENT_VISIBLE, isSmallScreen);
        PluginEventBus.onEvent(EVENT_ACHIEVEMENT_RESULT_UPDATE, data);
    }

}
