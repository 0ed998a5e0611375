package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor;

import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;

/**
 * 用户对单条消息的操作，由聊天页处理：撤回、撤回后重新编辑、展开语音卡片、点语音卡片礼物。
 */
public interface OnUserMsgHandleListener {
    void onUserWithdraw(MsgItemEntity msgItemEntity);

    void onUserReEditAfterWithdraw(MsgItemEntity msgItemEntity);

    void onUserOpenVoiceCard(MsgItemEntity msgItemEntity);

    void onUserClickVoiceCardGift(MsgItemEntity msgItemEntity);
}
