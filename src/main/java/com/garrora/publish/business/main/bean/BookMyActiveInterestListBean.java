/*
 * Holds a list of entries read from JSON. Inside each entry, Gson maps snake_case keys to
 * camelCase fields through @SerializedName. Every member is a plain getter or setter with no
 * logic. The list stays null, not empty, when the key is absent, so callers check it before
 * iterating.
 */
package com.garrora.publish.business.main.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookMyActiveInterestListBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One entry has an int type, a title, a long activation value and an order string. Any missing
     * key leaves 0 or null in its field.
     */
    public static class ListDTO {
        @SerializedName("equit_type")
        private int equitType;
        @SerializedName("equit_title")
        private String equitTitle;
        /**
         * activation_at is read into a long, so values beyond the int range fit here.
         */
        @SerializedName("activation_at")
        private long activationAt;
        @SerializedName("order_sn")
        private String orderSn;

        public int getEquitType() {
            return equitType;
        }

        public void setEquitType(int equitType) {
            this.equitType = equitType;
        }

        public String getEquitTitle() {
            return equitTitle;
        }

        public void setEquitTitle(String equitTitle) {
            this.equitTitle = equitTitle;
        }

        public long getActivationAt() {
            return activationAt;
        }

        public void setActivationAt(long activationAt) {
            this.activationAt = activationAt;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }
    }
}
