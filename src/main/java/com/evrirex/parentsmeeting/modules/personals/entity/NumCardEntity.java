/*
 * A Gson model for a number-card list: a purchase URL, a total and the rows mapped from the JSON
 * key list. Each NumCardItemEntity stores counts, ids and dates, and turns two int fields into
 * booleans: show_status drives isToExchange, isExchanged, isExpired and isRefund, and
 * about_to_expire drives isWillExpired.
 */
package com.evrirex.parentsmeeting.modules.personals.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NumCardEntity {

    /**
     * 购买课程地址
     */
    private String buyCourseUrl;
    /** 总数 */
    private int total;
    /**
     * A missing list key leaves this null; buyCourseUrl and total have no annotation and map from
     * keys with the same names.
     */
    @SerializedName("list")
    private List<NumCardItemEntity> numCardItemEntities;

    public String getBuyCourseUrl() {
        return buyCourseUrl;
    }

    public void setBuyCourseUrl(String buyCourseUrl) {
        this.buyCourseUrl = buyCourseUrl;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The accessor names use numCardEntities while the field is numCardItemEntities; Gson ignores
     * accessors and binds the field.
     */
    public List<NumCardItemEntity> getNumCardEntities() {
        return numCardItemEntities;
    }

    public void setNumCardEntities(List<NumCardItemEntity> numCardItemEntities) {
        this.numCardItemEntities = numCardItemEntities;
    }

    /**
     * Fields are package-private, so other classes in this package can read them directly as well
     * as through the accessors.
     */
    public static class NumCardItemEntity {
        @SerializedName("f_card_id")
        String fcardId;
        @SerializedName("f_card_name")
        String cardName;
        @SerializedName("total_nums")
        int total;
        /**
         * lastNum holds left_nums, next to total from total_nums; for example, a card with total
         * 10 and lastNum 3 has three left.
         */
        @SerializedName("left_nums")
        int lastNum;
        @SerializedName("show_status")
        int status;
        /** about to expire */
        @SerializedName("about_to_expire")
        int willExpired;
        @SerializedName("subject_ids")
        String subjectIds;
        @SerializedName("grade_ids")
        String gradeIds;
        /**
         * id and intro have no annotation, so Gson matches the JSON keys id and intro.
         */
        String id;
        String intro;
        @SerializedName("exchange_end_date")
        String expiredDate;
        @SerializedName("exchange_course_url")
        String exchangeCourseUrl;

        public String getSubjectIds() {
            return subjectIds;
        }

        public void setSubjectIds(String subjectIds) {
            this.subjectIds = subjectIds;
        }

        public String getGradeIds() {
            return gradeIds;
        }

        public void setGradeIds(String gradeIds) {
            this.gradeIds = gradeIds;
        }

        public String getFcardId() {
            return fcardId;
        }

        public void setFcardId(String fcardId) {
            this.fcardId = fcardId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getLastNum() {
            return lastNum;
        }

        public void setLastNum(int lastNum) {
            this.lastNum = lastNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getWillExpired() {
            return willExpired;
        }

        /**
         * Only exactly 1 counts; 0, 2 or any other value gives false, while getWillExpired returns
         * the raw int.
         */
        public boolean isWillExpired() {
            return willExpired == 1;
        }

        public void setWillExpired(int willExpired) {
            this.willExpired = willExpired;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getExpiredDate() {
            return expiredDate;
        }

        public String getExchangeCourseUrl() {
            return exchangeCourseUrl;
        }

        public void setExchangeCourseUrl(String exchangeCourseUrl) {
            this.exchangeCourseUrl = exchangeCourseUrl;
        }

        public void setExpiredDate(String expiredDate) {
            this.expiredDate = expiredDate;
        }

        /**
         * Codes are 1 to exchange, 2 exchanged, 3 expired and 4 refund; exact matches mean at most
         * one is true, and status 0, the default when the key is missing, makes all four false.
         */
        public boolean isExchanged() {
            return status == 2;
        }

        public boolean isToExchange() {
            return status == 1;
        }

        public boolean isRefund() {
            return status == 4;
        }

        public boolean isExpired() {
            return status == 3;
        }
    }
}
