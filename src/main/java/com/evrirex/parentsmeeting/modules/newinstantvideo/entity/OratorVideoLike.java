package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;

/**
 * 点赞结果：本人是否已赞（1 已赞）、点赞总数、本次增加数，以及视频是否已删除（1 已删除）
 */
public class OratorVideoLike implements Serializable {
    private int thumbUp;
    private int thumbupNum;
    private int incThumbUp;
    private int deleted;

    public int getThumbUp() {
        return thumbUp;
    }

    public void setThumbUp(int thumbUp) {
        this.thumbUp = thumbUp;
    }

    public int getThumbupNum() {
        return thumbupNum;
    }

    public void setThumbupNum(int thumbupNum) {
        this.thumbupNum = thumbupNum;
    }

    public int getIncThumbUp() {
        return incThumbUp;
    }

    public void setIncThumbUp(int incThumbUp) {
        this.incThumbUp = incThumbUp;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }
}
