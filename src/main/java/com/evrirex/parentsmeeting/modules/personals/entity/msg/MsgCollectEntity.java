/*
 * Aggregates a message-center payload: the total unread count, a bottom flag, a list of
 * conversations, a community block and a wrapper holding one more conversation. Conversations
 * reuse MsgConversationEntity, and CommunityEntity points back to a MsgConversationEntity through
 * systemConversion, so the two classes reference each other's types. Only plain accessors are
 * provided; no method here computes or totals the unread counts.
 */
package com.evrirex.parentsmeeting.modules.personals.entity.msg;

import java.util.List;

public class MsgCollectEntity {
    /**
     * 全部未读总数
     */
    private int totalUnreadNum;

    /**
     * 是否下发底部
     */
    private int isBottom;

    public int getTotalUnreadNum() {
        return totalUnreadNum;
    }

    public void setTotalUnreadNum(int totalUnreadNum) {
        this.totalUnreadNum = totalUnreadNum;
    }

    /**
     * Raw flag value; isBottom() below treats only 1 as true, so 0, 2 or any other value reads as
     * false.
     */
    public int getIsBottom() {
        return isBottom;
    }

    public boolean isBottom() {
        return isBottom == 1;
    }

    /**
     * Null until set, since it has no initializer.
     */
    private List<MsgConversationEntity> list;
    private CommunityEntity community;
    private OldLeadsNewEntity oldLeadsNew;

    public List<MsgConversationEntity> getList() {
        return list;
    }

    public void setList(List<MsgConversationEntity> list) {
        this.list = list;
    }

    public CommunityEntity getCommunity() {
        return community;
    }

    public void setCommunity(CommunityEntity community) {
        this.community = community;
    }

    public OldLeadsNewEntity getOldLeadsNew() {
        return oldLeadsNew;
    }

    public void setOldLeadsNew(OldLeadsNewEntity oldLeadsNew) {
        this.oldLeadsNew = oldLeadsNew;
    }

    /**
     * Community entry held next to the conversation list, with its own unread count and a long
     * timestamp; systemConversion lets it carry a nested conversation.
     */
    public static class CommunityEntity {
        private String title;
        private String imgUrl;
        private String content;
        private String scheme;
        private int unreadNum;
        private long timestamp;
        private MsgConversationEntity systemConversion;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * The parameter name differs from the field, but the value goes straight to timestamp.
         */
        public void setTimestamp(long time) {
            this.timestamp = time;
        }

        public MsgConversationEntity getSystemConversion() {
            return systemConversion;
        }

        public void setSystemConversion(MsgConversationEntity systemConversion) {
            this.systemConversion = systemConversion;
        }
    }

    /**
     * Wrapper whose sole content is one conversation, read through getConversation.
     */
    public static class OldLeadsNewEntity {
        public MsgConversationEntity getConversation() {
            return conversation;
        }

        public void setConversation(MsgConversationEntity conversation) {
            this.conversation = conversation;
        }

        private  MsgConversationEntity conversation;
    }
}
