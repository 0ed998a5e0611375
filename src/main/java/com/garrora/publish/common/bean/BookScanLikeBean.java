/*
 * Stores a like status and a content id as strings behind getters and setters; no value is
 * checked, so any string, including null, is kept.
 */
package com.garrora.publish.common.bean;

public class BookScanLikeBean {
    // 喜欢状态 0:不喜欢 1：喜欢
    private String like_status ;
    // 课id
    private String content_id ;

    public String getLike_status() {
        return like_status;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }
}
