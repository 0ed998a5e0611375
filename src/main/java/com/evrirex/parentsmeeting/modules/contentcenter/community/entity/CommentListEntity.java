package com.evrirex.parentsmeeting.modules.contentcenter.community.entity;

import java.util.List;

/**
 * A page of comments of a community work (or of the replies to one comment), read with GSON.
 */
public class CommentListEntity {
    private int total;
    private int hideTotal;
    private List<CommentEntity> comments;
    /** The comment a reply list belongs to. */
    private CommentEntity level1Comment;
    private StatusInfo statusInfo;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getHideTotal() {
        return hideTotal;
    }

    public void setHideTotal(int hideTotal) {
        this.hideTotal = hideTotal;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public CommentEntity getLevel1Comment() {
        return level1Comment;
    }

    public void setLevel1Comment(CommentEntity level1Comment) {
        this.level1Comment = level1Comment;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

    public static class StatusInfo {
        /** 0: comments are closed. */
        private int isComment;

        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

    }

    public static class CommentEntity {
        private int commentId;
        private String content;
        private String createTime;
        private String ipProvince;
        /** 1 when the user has liked the comment. */
        private int isStar;
        private long likeNum;
        private int replyTotal;
        private int newReplyTotal;
        private int status;
        private UserInfoEntity userInfo;
        /** The user the reply answers. */
        private UserInfoEntity toUserInfo;
        private List<CommentEntity> replies;
        /** Client state: the comment was just written by the user. */
        private transient boolean newComment;
        /** Client state: the comment is highlighted once when shown. */
        private transient boolean needSweep;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIpProvince() {
            return ipProvince;
        }

        public void setIpProvince(String ipProvince) {
            this.ipProvince = ipProvince;
        }

        public int getIsStar() {
            return isStar;
        }

        public void setIsStar(int isStar) {
            this.isStar = isStar;
        }

        public long getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(long likeNum) {
            this.likeNum = likeNum;
        }

        public int getReplyTotal() {
            return replyTotal;
        }

        public void setReplyTotal(int replyTotal) {
            this.replyTotal = replyTotal;
        }

        public int getNewReplyTotal() {
            return newReplyTotal;
        }

        public void setNewReplyTotal(int newReplyTotal) {
            this.newReplyTotal = newReplyTotal;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
        }

        public UserInfoEntity getToUserInfo() {
            return toUserInfo;
        }

        public void setToUserInfo(UserInfoEntity toUserInfo) {
            this.toUserInfo = toUserInfo;
        }

        public List<CommentEntity> getReplies() {
            return replies;
        }

        public void setReplies(List<CommentEntity> replies) {
            this.replies = replies;
        }

        public boolean isNewComment() {
            return newComment;
        }

        public void setNewComment(boolean newComment) {
            this.newComment = newComment;
        }

        public boolean isNeedSweep() {
            return needSweep;
        }

        public void setNeedSweep(boolean needSweep) {
            this.needSweep = needSweep;
        }

        public static class UserInfoEntity {
            private int userId;
            private String userName;
            private String userAvatar;
            private String userGrade;
            /** 1: a teacher. */
            private int userType;
            private String userHomePageUrl;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getUserGrade() {
                return userGrade;
            }

            public void setUserGrade(String userGrade) {
                this.userGrade = userGrade;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public String getUserHomePageUrl() {
                return userHomePageUrl;
            }

            public void setUserHomePageUrl(String userHomePageUrl) {
                this.userHomePageUrl = userHomePageUrl;
            }

        }
    }
}
