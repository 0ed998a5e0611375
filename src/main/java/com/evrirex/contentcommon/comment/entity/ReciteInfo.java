package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 朗读信息：朗读内容及评测结果
 */
public class ReciteInfo implements Serializable {
    public String audioContent;
    public int audioType;
    public String audioUrl;
    public String author;
    public long duration;
    public int isReview;
    public String itemId;
    public String reciterH5Url;
    public String reciterUrl;
    public String sourceType;
    public int star;
    public String tips;
    public String title;
}
