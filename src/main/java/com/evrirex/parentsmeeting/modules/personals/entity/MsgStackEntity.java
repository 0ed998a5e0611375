package com.evrirex.parentsmeeting.modules.personals.entity;

import java.util.List;

/**
 * 通知、交易物流、活动促销、系统服务消息列表的一页
 */
public class MsgStackEntity {

    private List<MsgItemEntity> msgList;

    public List<MsgItemEntity> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgItemEntity> msgList) {
        this.msgList = msgList;
    }

    /**
     * 一条消息。行高（lineCount）与展开状态只在本地保存。
     */
    public static class MsgItemEntity {
        private String msgId;
        private String title;
        private String content;
        private String imgUrl;
        private String linkName;
        private String linkUrl;
        private String time;
        private String msgFirstType;
        private String msgSecondType;
        /**
         * 1 已读，其他未读
         */
        private int isRead;
        private transient int lineCount;
        private transient boolean expand;

        public String getMsgId() {
            return msgId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getTime() {
            return time;
        }

        public String getMsgFirstType() {
            return msgFirstType;
        }

        public String getMsgSecondType() {
            return msgSecondType;
        }

        public boolean isUnRead() {
            return isRead != 1;
        }

        public void setMsgRead() {
            this.isRead = 1;
        }

        public int getLineCount() {
            return lineCount;
        }

        public void setLineCount(int lineCount) {
            this.lineCount = lineCount;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

    /**
     * 消息中心条目（msg.biz.center 的列表项用的名字），字段同 MsgItemEntity
     */
    public static class MsgStackItemEntity extends MsgItemEntity {
    }
}
