package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 晨读音频评论
 */
public class ReadMorningInfo implements Serializable {
    public String audioUrl;
    public long duration;
    public int score;
}
