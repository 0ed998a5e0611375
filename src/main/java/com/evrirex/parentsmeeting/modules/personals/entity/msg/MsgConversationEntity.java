/*
 * Represents one conversation row: identity (sid, msgId, type), preview text and time, unread
 * count, the other party's info, a jump link, several status ints, and flags that are set locally.
 * Equality and hashing depend on sid alone, so collections treat two rows with the same sid as one
 * item whatever their other fields hold. getPageType derives a page code from type and the other
 * user's userType. A row can also nest a community block and a system conversation of this same
 * class.
 */
package com.evrirex.parentsmeeting.modules.personals.entity.msg;

import java.util.Objects;

public class MsgConversationEntity {
    private String sid;
    private int msgId;
    private int type;
    private String tips;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 消息时间
     */
    private String time;

    private long timestamp;
    /**
     * 未读消息
     */
    private int unreadNum;

    private MsgUserInfo otherUserInfo;
    private String jumpUrl;
    private int deletedOpen;
    private int noticeStyleType;

    /**
     * Transient, so serialization that honors the modifier skips it; it keeps only the value set
     * through setDividerShow.
     */
    private transient boolean dividerShow;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Also transient and starts at 0; serializers that honor transient leave it alone, so
     * setItemType is what sets it.
     */
    private transient int itemType = 0;

    public boolean isShowNotifyOpen() {
        return isShowNotifyOpen;
    }

    public void setShowNotifyOpen(boolean showNotifyOpen) {
        isShowNotifyOpen = showNotifyOpen;
    }

    /**
     * Not transient, unlike dividerShow and itemType, and starts as false.
     */
    private boolean isShowNotifyOpen = false;

    public MsgUserInfo getOtherUserInfo() {
        return otherUserInfo;
    }

    public void setOtherUserInfo(MsgUserInfo otherUserInfo) {
        this.otherUserInfo = otherUserInfo;
    }

    public int getNoticeStyleType() {
        return noticeStyleType;
    }

    public void setNoticeStyleType(int noticeStyleType) {
        this.noticeStyleType = noticeStyleType;
    }

    /**
     * Starts at 1 for any object built by the constructor.
     */
    private int styleType = 1;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStyleType() {
        return styleType;
    }

    /**
     * Two rows with equal sid are equal even if msgId, content or unread counts differ, which
     * decides how rows are matched in lists and sets.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MsgConversationEntity that = (MsgConversationEntity) o;
        // A null sid on either side is compared without throwing.
        return Objects.equals(sid, that.sid);
    }

    /**
     * Hashes sid only, matching equals; changing sid while the object sits in a HashSet or as a
     * HashMap key would leave it under the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sid);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    /**
     * 根据会话类型和对方用户类型得到页面类型，无法判断时返回空串
     */
    public String getPageType() {
        // Rules are checked in order: with otherUserInfo present, type 2 gives "1" before userType
        // is looked at; otherwise userType 3 gives "7", 1 gives "2", 4 or 7 give "8", 5 gives "9".
        // Example: type 2 with userType 3 yields "1", while type 1 with userType 6 falls through
        // to the end. A null otherUserInfo goes to the end even when type is 2.
        if (getOtherUserInfo() != null) {
            MsgUserInfo otherUserInfo = getOtherUserInfo();
            if (2 == getType()) {
                return "1";
            }
            if (otherUserInfo.getUserType() == 3) {
                return "7";
            } else if (otherUserInfo.getUserType() == 1) {
                return "2";
            }else if(otherUserInfo.getUserType() == 4||otherUserInfo.getUserType()==7){
                return"8";
            }else if(otherUserInfo.getUserType() == 5){
                return"9";
            }
        }
        return "";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    /**
     * 跳转链接
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getDeletedOpen() {
        return deletedOpen;
    }

    public void setDeletedOpen(int deletedOpen) {
        this.deletedOpen = deletedOpen;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * Public field that also has accessors, so it can be changed either way.
     */
    public MsgInteractionEntity.MsgSellInfo replySellInfo;

    public MsgInteractionEntity.MsgSellInfo getReplySellInfo() {
        return replySellInfo;
    }

    public void setReplySellInfo(MsgInteractionEntity.MsgSellInfo replySellInfo) {
        this.replySellInfo = replySellInfo;
    }

    public int getOpenChatStatus() {
        return openChatStatus;
    }

    public void setOpenChatStatus(int openChatStatus) {
        this.openChatStatus = openChatStatus;
    }

    private int openChatStatus;


    public int getPinnedStatus() {
        return pinnedStatus;
    }

    public void setPinnedStatus(int pinnedStatus) {
        this.pinnedStatus = pinnedStatus;
    }

    public int getPinnedOpen() {
        return pinnedOpen;
    }

    public void setPinnedOpen(int pinnedOpen) {
        this.pinnedOpen = pinnedOpen;
    }

    private int pinnedStatus;
    private int pinnedOpen;

    public MsgCollectEntity.CommunityEntity getCommunity() {
        return community;
    }

    public void setCommunity(MsgCollectEntity.CommunityEntity community) {
        this.community = community;
    }

    /**
     * Lets a row carry a community block; its type comes from MsgCollectEntity.
     */
    private MsgCollectEntity.CommunityEntity community;
    /**
     * A nested conversation of this same class; nothing here limits how deep such nesting goes.
     */
    private MsgConversationEntity systemConversion;

    public MsgConversationEntity getSystemConversion() {
        return systemConversion;
    }

    public void setSystemConversion(MsgConversationEntity systemConversion) {
        this.systemConversion = systemConversion;
    }

    public boolean isDividerShow() {
        return dividerShow;
    }

    public void setDividerShow(boolean dividerShow) {
        this.dividerShow = dividerShow;
    }
}
