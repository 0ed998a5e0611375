/*
 * A Gson model with two mapped fields, the int expiring_num and the string buy_f_card_url, each
 * with a getter and a setter; a missing key leaves 0 or null.
 */
package com.evrirex.parentsmeeting.modules.personals.entity;

import com.google.gson.annotations.SerializedName;

public class NumCardInfoEntity {
        @SerializedName("expiring_num")
        private int willedExpiredCount;

        @SerializedName("buy_f_card_url")
        private String buyNumCardUrl;

        public String getBuyNumCardUrl() {
            return buyNumCardUrl;
        }

        public void setBuyNumCardUrl(String buyNumCardUrl) {
            this.buyNumCardUrl = buyNumCardUrl;
        }

        public int getWilledExpiredCount() {
            return willedExpiredCount;
        }

        public void setWilledExpiredCount(int willedExpiredCount) {
            this.willedExpiredCount = willedExpiredCount;
        }


}
