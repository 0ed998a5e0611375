package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * Results of the cart requests: adding to the cart, the cart count and the sign-up check.
 */
public class CartResultEntity {

    /** Result of adding products to the cart. Status 1 is success; 10003 and 20002 are refusals. */
    public static class AddCartResultEntity {
        public static final int STATUS_SUCCESS = 1;

        private int status;
        private String msg;
        private String expMsg;
        private List<ExpMsgEntity> expMsgEntities;
        private List<String> cartIdList;

        public int getStatus() {
            return status;
        }

        public boolean isSuccess() {
            return status == STATUS_SUCCESS;
        }

        public String getMsg() {
            return msg;
        }

        public String getExpMsg() {
            return expMsg;
        }

        public boolean hasExpMsg() {
            return !TextUtils.isEmpty(expMsg);
        }

        public List<ExpMsgEntity> getExpMsgEntities() {
            return expMsgEntities;
        }

        public List<String> getCartIdList() {
            return cartIdList;
        }
    }

    /** A course named by a refused add-cart result. */
    public static class ExpMsgEntity {
        private String courseId;

        public String getCourseId() {
            return courseId;
        }
    }

    /** Number of items in the cart, shown on the cart badge (over 99 as "99+"). */
    public static class AddCartCountEntity {
        private Integer count;

        public void setCount(Integer count) {
            this.count = count;
        }

        public boolean showCount() {
            return count != null && count > 0;
        }

        public String getCountStr() {
            if (count == null) {
                return "";
            }
            return count > 99 ? "99+" : String.valueOf(count);
        }
    }

    /**
     * Answer of the sign-up check before adding to the cart: nextPageNo says where to go next
     * (0: stay and show msg), courseName names the course concerned.
     */
    public static class SignCheckEntity {
        private int nextPageNo;
        private String msg;
        private String courseName;

        public int getNextPageNo() {
            return nextPageNo;
        }

        public String getMsg() {
            return msg;
        }

        public String getCourseName() {
            return courseName;
        }
    }
}
