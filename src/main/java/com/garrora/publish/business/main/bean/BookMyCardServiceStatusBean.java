/*
 * Holds three URL strings and a list of status entries, one per service. The outer fields carry no
 * annotation and use snake_case names directly. The nested entry maps each snake_case JSON key to
 * a camelCase field through Gson's @SerializedName. Every member is a private field with a plain
 * getter and setter, so nothing in this class computes, checks or converts a value. A missing list
 * stays null rather than becoming empty.
 */
package com.garrora.publish.business.main.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookMyCardServiceStatusBean {
    /**
     * The three URLs are kept as raw strings, and nothing here checks that they are present or
     * well formed.
     */
    private String vip_invite_url;
    private String vip_card_url;
    private String vip_record_url;
    private List<ListDTO> list;

    public String getVip_invite_url() {
        return vip_invite_url;
    }

    public String getVip_card_url() {
        return vip_card_url;
    }

    public void setVip_invite_url(String vip_invite_url) {
        this.vip_invite_url = vip_invite_url;
    }

    public void setVip_card_url(String vip_card_url) {
        this.vip_card_url = vip_card_url;
    }

    public String getVip_record_url() {
        return vip_record_url;
    }

    public void setVip_record_url(String vip_record_url) {
        this.vip_record_url = vip_record_url;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One status entry. Most flags are ints, but is_experience and is_photo_textbook arrive as
     * strings, so callers must compare those two by string value and not by number.
     */
    public static class ListDTO {
        /**
         * An absent key leaves an int field at 0 and a string field at null, so a 0 here cannot be
         * told apart from a value the server never sent.
         */
        @SerializedName("user_equit_type")
        private int userEquityType;

        @SerializedName("can_use_num")
        private int canUseNum;

        /**
         * The Java name differs from the JSON key. Renaming the field is harmless, but the
         * annotation value must stay exactly as written, or the value will no longer bind.
         */
        @SerializedName("has_serven_experience")
        private int hasSevenExperience;

        @SerializedName("remain_download")
        private int remainDownload;

        @SerializedName("remain_use")
        private int remainUse;

        @SerializedName("is_photo_search")
        private int isPhotoSearch;

        /**
         * service_type is a string in this bean, while BookMyRewakeResultBean reads a key of the
         * same name into an int. Values from the two beans need converting before they are
         * compared.
         */
        @SerializedName("service_type")
        private String serviceType;

        @SerializedName("is_experience")
        private String isExperience;

        /**
         * use_status and the remaining counters are ints, and nothing here limits their range, so
         * negative or large values pass through unchanged.
         */
        @SerializedName("use_status")
        private int useStatus;

        @SerializedName("remain_days")
        private int remainDays;

        @SerializedName("is_photo_textbook")
        private String isPhotoTextbook;

        @SerializedName("is_auto_renew")
        private int isAutoRenew;

        /**
         * This is stored as an int, unlike the long that holds activation_at in the interest list
         * bean.
         */
        @SerializedName("service_expired_time")
        private int serviceExpiredTime;

        /**
         * The accessors below only read or replace the matching field, so changing one never
         * affects another.
         */
        public int getCanUseNum() {
            return canUseNum;
        }

        public void setCanUseNum(int canUseNum) {
            this.canUseNum = canUseNum;
        }

        public int getRemainUse() {
            return remainUse;
        }

        public void setRemainUse(int remainUse) {
            this.remainUse = remainUse;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public int getServiceExpiredTime() {
            return serviceExpiredTime;
        }

        public void setServiceExpiredTime(int serviceExpiredTime) {
            this.serviceExpiredTime = serviceExpiredTime;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(int useStatus) {
            this.useStatus = useStatus;
        }

        public int getRemainDays() {
            return remainDays;
        }

        public void setRemainDays(int remainDays) {
            this.remainDays = remainDays;
        }

        public int getRemainDownload() {
            return remainDownload;
        }

        public void setRemainDownload(int remainDownload) {
            this.remainDownload = remainDownload;
        }

        public int getUserEquityType() {
            return userEquityType;
        }

        public void setUserEquityType(int userEquityType) {
            this.userEquityType = userEquityType;
        }

        public int getIsPhotoSearch() {
            return isPhotoSearch;
        }

        public void setIsPhotoSearch(int isPhotoSearch) {
            this.isPhotoSearch = isPhotoSearch;
        }

        public String getIsPhotoTextbook() {
            return isPhotoTextbook;
        }

        public void setIsPhotoTextbook(String isPhotoTextbook) {
            this.isPhotoTextbook = isPhotoTextbook;
        }

        public int getIsAutoRenew() {
            return isAutoRenew;
        }

        public void setIsAutoRenew(int isAutoRenew) {
            this.isAutoRenew = isAutoRenew;
        }

        public String getIsExperience() {
            return isExperience;
        }

        public void setIsExperience(String isExperience) {
            this.isExperience = isExperience;
        }

        public int getHasSevenExperience() {
            return hasSevenExperience;
        }

        public void setHasSevenExperience(int hasSevenExperience) {
            this.hasSevenExperience = hasSevenExperience;
        }
    }
}
