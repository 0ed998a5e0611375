package com.evrirex.parentsmeeting.modules.personals.entity;

/**
 * 个人资料各项的审核状态：昵称、真实姓名与头像。
 */
public class UsersReviewStatusEntity {
    private ReviewStatusEntity nickname;
    private ReviewStatusEntity realname;
    private ReviewStatusEntity avatar;

    public ReviewStatusEntity getNickname() {
        return nickname;
    }

    public void setNickname(ReviewStatusEntity nickname) {
        this.nickname = nickname;
    }

    public ReviewStatusEntity getRealname() {
        return realname;
    }

    public void setRealname(ReviewStatusEntity realname) {
        this.realname = realname;
    }

    public ReviewStatusEntity getAvatar() {
        return avatar;
    }

    public void setAvatar(ReviewStatusEntity avatar) {
        this.avatar = avatar;
    }

    /**
     * 一项的审核状态：review_status 为 1 时审核中。
     */
    public static class ReviewStatusEntity {
        private int review_status;

        public int getReview_status() {
            return review_status;
        }

        public void setReview_status(int review_status) {
            this.review_status = review_status;
        }
    }
}
