package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 评论区基础信息：话题、输入提示、气泡、朗读、PK 活动
 */
public class BasicCommentEntity implements Serializable {
    public VideoViewPointEntity activityInfo;
    public BubbleInfoBean bubbleInfo;
    public String inputText;
    public ReciteInfo reciteInfo;
    public int topicId;
}
