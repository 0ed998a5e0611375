package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 评论引导气泡
 */
public class BubbleInfoBean implements Serializable {
    public String bubbleAvatar;
    public String bubbleContent;
    public int bubbleTime;
}
