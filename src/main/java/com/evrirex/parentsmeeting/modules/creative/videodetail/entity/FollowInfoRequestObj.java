package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * 关注/取消关注请求：创作者 id、类型（1 关注，2 取消关注）及关注渠道
 */
public class FollowInfoRequestObj {

    private int creatorId;
    private int type;
    private String followChannel;

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFollowChannel() {
        return followChannel;
    }

    public void setFollowChannel(String followChannel) {
        this.followChannel = followChannel;
    }
}
