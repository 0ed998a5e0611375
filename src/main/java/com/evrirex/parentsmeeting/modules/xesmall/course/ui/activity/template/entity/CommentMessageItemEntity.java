package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import java.util.List;

/**
 * One message on a course's message board: the writer, the text and time, the like state ("1"
 * liked) and count as sent, the hot badge (hotStatus "1" sofa, "2" hot) and the teacher replies.
 */
public class CommentMessageItemEntity {

    private String id;
    private String avatarPath;
    private String nickname;
    private String createTime;
    private String message;
    private String hotStatus;
    private String likeCount;
    private String isLike;
    private List<CommentReply> reply;

    public String getId() {
        return id;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMessage() {
        return message;
    }

    public String getHotStatus() {
        return hotStatus;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public List<CommentReply> getReply() {
        return reply;
    }
}
