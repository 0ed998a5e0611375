package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程留言
 */
public class CommentInfo implements Serializable {
    private String avatarPath;
    private String createTime;
    private String hotStatus;
    private String id;
    private String isLike;
    private String likeCount;
    private String message;
    private String nickname;
    private List<CommentReply> reply;

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHotStatus() {
        return hotStatus;
    }

    public String getId() {
        return id;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public List<CommentReply> getReply() {
        return reply;
    }
}
