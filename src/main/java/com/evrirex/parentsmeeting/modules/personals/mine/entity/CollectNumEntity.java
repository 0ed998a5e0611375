package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;

/**
 * 关注、点赞数量：是否显示，数量（小于0显示横线）及各自的跳转链接
 */
public class CollectNumEntity implements Serializable {
    /**
     * 是否显示 1显示 0不显示
     */
    private int isShow;
    /**
     * 点赞数
     */
    private int likeNum;
    /**
     * 关注数
     */
    private int followNum;
    /**
     * 我的点赞跳转链接
     */
    private String likeJumpUrl;
    /**
     * 我的关注跳转链接
     */
    private String followJumpUrl;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getLikeJumpUrl() {
        return likeJumpUrl;
    }

    public void setLikeJumpUrl(String likeJumpUrl) {
        this.likeJumpUrl = likeJumpUrl;
    }

    public String getFollowJumpUrl() {
        return followJumpUrl;
    }

    public void setFollowJumpUrl(String followJumpUrl) {
        this.followJumpUrl = followJumpUrl;
    }
}
