package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Topic tag of the video ("topicList" item).
 */
public class CtDetailTopic {
    public String topicId;
    public String title;
    public String jumpUrl;
}
