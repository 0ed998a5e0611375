package com.evrirex.parentsmeeting.modules.contentcenter.topic;

/**
 * One item of a topic page: its id, business and style type, content, author and jump.
 */
public class TopicItem {
    private String itemId;
    private int businessType;
    private String styleType;
    private TopicContentMsg topicContentMsg;
    private TopicAuthorMsg topicAuthorMsg;
    private String jumpUrl;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getStyleType() {
        return styleType;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public TopicContentMsg getTopicContentMsg() {
        return topicContentMsg;
    }

    public void setTopicContentMsg(TopicContentMsg topicContentMsg) {
        this.topicContentMsg = topicContentMsg;
    }

    public TopicAuthorMsg getTopicAuthorMsg() {
        return topicAuthorMsg;
    }

    public void setTopicAuthorMsg(TopicAuthorMsg topicAuthorMsg) {
        this.topicAuthorMsg = topicAuthorMsg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
