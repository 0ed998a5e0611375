/*
 * Event names (EVENT_) and payload keys (KEY_) shared by CocosInteractionBridge and its listeners.
 * A listener must use the same constants or it finds no event or value.
 */
package com.evrirex.parentsmeeting.modules.liverecord.eventkeys.cocos;

public interface ICocosInteractionReg {
    /**
     * 发送通知 Cocos 互动课件消息到对应界面
     */
    String EVENT_EVOKE_COCOS = "evoke_cocos";
    String EVENT_ON_COCOS_INTERACTION_END = "on_cocos_interaction_end";

    String EVENT_ACHIEVEMENT_VISIBLE = "event_cocos_achievement_visible";
    String EVENT_ACHIEVEMENT_RESULT_UPDATE = "event_cocos_achievement_result_update";

    String KEY_EVOKE_INFO = "evoke_info";
    String KEY_END_TYPE = "end_type";
    String KEY_ACHIEVEMENT_VISIBLE = "achievement_visible";
    String KEY_ACHIEVEMENT_RESULT_UPDATE = "achievement_result_update";
}
