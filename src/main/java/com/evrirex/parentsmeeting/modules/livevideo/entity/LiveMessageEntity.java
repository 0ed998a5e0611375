package com.evrirex.parentsmeeting.modules.livevideo.entity;

/**
 * 聊天区的一条消息：发送者、消息类型、显示文本（可带样式）、头像地址，右侧标签（evenNum），
 * 以及是否为组内消息和所在小组 id。
 */
public class LiveMessageEntity {
    private String sender;
    private int type;
    private CharSequence text;
    private String headUrl;
    private String evenNum;
    private boolean groupMsg;
    private String groupId;

    public LiveMessageEntity(String sender, int type, CharSequence text, String headUrl) {
        this.sender = sender;
        this.type = type;
        this.text = text;
        this.headUrl = headUrl;
    }

    public String getSender() {
        return sender;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CharSequence getText() {
        return text;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getEvenNum() {
        return evenNum;
    }

    public void setEvenNum(String evenNum) {
        this.evenNum = evenNum;
    }

    public boolean isGroupMsg() {
        return groupMsg;
    }

    public void setGroupMsg(boolean groupMsg) {
        this.groupMsg = groupMsg;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
