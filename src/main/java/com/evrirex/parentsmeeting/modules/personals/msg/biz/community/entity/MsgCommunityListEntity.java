package com.evrirex.parentsmeeting.modules.personals.msg.biz.community.entity;

import java.util.List;

/**
 * 社区消息列表：一页消息，每条是别人对我的作品/评论的点赞、评论、回复、点评
 */
public class MsgCommunityListEntity {
    private List<MsgCommunityEntity> list;

    public List<MsgCommunityEntity> getList() {
        return list;
    }

    public void setList(List<MsgCommunityEntity> list) {
        this.list = list;
    }

    public static class MsgCommunityEntity {
        /**
         * 1 赞了作品，2/8 赞了评论，3 评论了作品，4 回复了评论，5/6/7 相应评论已删除，9 点评了作品
         */
        private int type;
        private long commentId;
        private String commentContent;
        private String grayCommentContent;
        private String createTime;
        private String objectId;
        private String objectCover;
        private UserInfoEntity userInfo;
        private UserInfoEntity toUserInfo;
        private UserInfoEntity objectUserInfo;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCommentId() {
            return commentId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getGrayCommentContent() {
            return grayCommentContent;
        }

        public void setGrayCommentContent(String grayCommentContent) {
            this.grayCommentContent = grayCommentContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getObjectCover() {
            return objectCover;
        }

        public void setObjectCover(String objectCover) {
            this.objectCover = objectCover;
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

        public UserInfoEntity getObjectUserInfo() {
            return objectUserInfo;
        }

        public void setObjectUserInfo(UserInfoEntity objectUserInfo) {
            this.objectUserInfo = objectUserInfo;
        }

        public static class UserInfoEntity {
            private int userId;
            /**
             * 1 班主任老师，2 主讲老师，3 专家
             */
            private int userType;
            private String userName;
            private String userAvatar;
            private String userHomePageUrl;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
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

            public String getUserHomePageUrl() {
                return userHomePageUrl;
            }

            public void setUserHomePageUrl(String userHomePageUrl) {
                this.userHomePageUrl = userHomePageUrl;
            }
        }
    }
}
