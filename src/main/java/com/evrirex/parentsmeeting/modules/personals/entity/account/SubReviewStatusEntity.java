/*
 * Models a review-status reply with three sections, realname, nickname and avatar, each an object
 * of the same shape: two int status codes and a string of review data. Gson fills each section
 * from its annotated key. A section missing from the JSON stays null, and a missing status inside
 * a present section reads as 0, the int default. The three nested classes are separate types with
 * identical fields, so a change to one section's shape must be repeated in the other two.
 */
package com.evrirex.parentsmeeting.modules.personals.entity.account;

import com.google.gson.annotations.SerializedName;

public class SubReviewStatusEntity {
    @SerializedName("realname")
    private Realname realname;
    @SerializedName("nickname")
    private Nickname nickname;
    @SerializedName("avatar")
    private Avatar avatar;

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public Nickname getNickname() {
        return nickname;
    }

    public void setNickname(Nickname nickname) {
        this.nickname = nickname;
    }

    public Realname getRealname() {
        return realname;
    }

    public void setRealname(Realname realname) {
        this.realname = realname;
    }

    /**
     * Section bound under the realname key; both status codes are read as plain ints, and no
     * meaning is given to their values here.
     */
    public static class Realname {
        @SerializedName("review_status")
        private int reviewStatus;
        /**
         * Kept as a raw string; no parsing happens in this class.
         */
        @SerializedName("review_data")
        private String reviewData;
        /**
         * Read independently of review_status; nothing here combines the two codes.
         */
        @SerializedName("tal_review_status")
        private int talReviewStatus;

        public int getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public String getReviewData() {
            return reviewData;
        }

        public void setReviewData(String reviewData) {
            this.reviewData = reviewData;
        }

        public int getTalReviewStatus() {
            return talReviewStatus;
        }

        public void setTalReviewStatus(int talReviewStatus) {
            this.talReviewStatus = talReviewStatus;
        }
    }

    /**
     * Same layout as Realname, bound under the nickname key.
     */
    public static class Nickname {
        @SerializedName("review_status")
        private int reviewStatus;
        @SerializedName("review_data")
        private String reviewData;
        @SerializedName("tal_review_status")
        private int talReviewStatus;

        public int getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public String getReviewData() {
            return reviewData;
        }

        public void setReviewData(String reviewData) {
            this.reviewData = reviewData;
        }

        public int getTalReviewStatus() {
            return talReviewStatus;
        }

        public void setTalReviewStatus(int talReviewStatus) {
            this.talReviewStatus = talReviewStatus;
        }
    }

    /**
     * Same layout again, bound under the avatar key.
     */
    public static class Avatar {
        @SerializedName("review_status")
        private int reviewStatus;
        @SerializedName("review_data")
        private String reviewData;
        @SerializedName("tal_review_status")
        private int talReviewStatus;

        public int getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public String getReviewData() {
            return reviewData;
        }

        public void setReviewData(String reviewData) {
            this.reviewData = reviewData;
        }

        public int getTalReviewStatus() {
            return talReviewStatus;
        }

        public void setTalReviewStatus(int talReviewStatus) {
            this.talReviewStatus = talReviewStatus;
        }
    }
}
