package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 演讲视频评论
 */
public class SpeakerInfo implements Serializable {
    public String frontCoverUrl;
    public String shareUrl;
    public String star;
    public int videoType;
}
