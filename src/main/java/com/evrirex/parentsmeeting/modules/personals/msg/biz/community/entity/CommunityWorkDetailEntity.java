package com.evrirex.parentsmeeting.modules.personals.msg.biz.community.entity;

/**
 * 社区作品详情中消息页要用的部分：canComment 为 2 时点击进作品详情，否则进评论详情
 */
public class CommunityWorkDetailEntity {
    private int canComment;

    public int getCanComment() {
        return canComment;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }
}
