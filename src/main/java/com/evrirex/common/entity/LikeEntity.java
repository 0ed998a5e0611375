package com.evrirex.common.entity;

/**
 * 点赞/收藏状态
 */
public class LikeEntity {
    /** 是否已点赞，1 是 */
    private int isLiked;
    /** 点赞数 */
    private String likeNum;

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }
}
