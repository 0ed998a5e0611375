package com.evrirex.parentsmeeting.modules.personals.entity.msg;

/**
 * 推送来的一条新消息：所属会话、消息本身与总未读数。
 */
public class MsgCustomEntity {
    private MsgConversationEntity conversation;
    private MsgItemEntity message;
    private int totalUnreadNum;

    public MsgConversationEntity getConversation() {
        return conversation;
    }

    public void setConversation(MsgConversationEntity conversation) {
        this.conversation = conversation;
    }

    public MsgItemEntity getMessage() {
        return message;
    }

    public void setMessage(MsgItemEntity message) {
        this.message = message;
    }

    public int getTotalUnreadNum() {
        return totalUnreadNum;
    }

    public void setTotalUnreadNum(int totalUnreadNum) {
        this.totalUnreadNum = totalUnreadNum;
    }
}
