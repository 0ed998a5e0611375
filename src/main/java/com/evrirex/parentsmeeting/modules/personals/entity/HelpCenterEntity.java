package com.evrirex.parentsmeeting.modules.personals.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心：新消息数、反馈链接、入口和问题分类
 */
public class HelpCenterEntity implements Serializable {
    /**
     * 新消息数
     */
    private int newMsg;
    /**
     * 反馈链接
     */
    private String feedbackUrl;
    /**
     * 入口
     */
    private List<HelpCenterItemEntity> entranceList;
    /**
     * 问题分类
     */
    private List<HelpCenterIndexEntity> indexList = new ArrayList<>();

    public int getNewMsg() {
        return newMsg;
    }

    public void setNewMsg(int newMsg) {
        this.newMsg = newMsg;
    }

    /**
     * 是否有未读的客服消息
     */
    public boolean hasNewMsg() {
        return newMsg > 0;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public List<HelpCenterItemEntity> getEntranceList() {
        return entranceList;
    }

    public void setEntranceList(List<HelpCenterItemEntity> entranceList) {
        this.entranceList = entranceList;
    }

    public List<HelpCenterIndexEntity> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<HelpCenterIndexEntity> indexList) {
        this.indexList = indexList;
    }
}
