/*
 * A Gson model for a gift card list response: a top-level usable count, a useNum counter and a
 * list of GiftCardEntity rows. Most row fields map from server keys through @SerializedName, and
 * the unannotated ones match keys with the same Java name. Each row derives its state from
 * stuGcardStatus through isUnused, isUsed and isExpired, and getCardId returns either the batch id
 * or the first entry of useStugcardId. Only cardBranchId, useStugcardId and the local isShow flag
 * have setters; the other fields are read-only after parsing.
 */
package com.evrirex.parentsmeeting.modules.personals.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftCardListEntity {

    /**
     * 可使用礼品卡个数
     */
    @SerializedName("use_all_num")
    private int canUseAllNum;

    private int useNum;


    /**
     * A response without the list key leaves this null, so getGiftCardlist can return null.
     */
    @SerializedName("list")
    private List<GiftCardEntity> giftCardlist;

    public int getUnuseNum() {
        return useNum;
    }

    public int getCanUseAllNum() {
        return canUseAllNum;
    }

    public List<GiftCardEntity> getGiftCardlist() {
        return giftCardlist;
    }

    public static class GiftCardEntity {
        /**
         * Only stuGcardStatus is compared with these codes; the string gcardStatus is never
         * checked against them.
         */
        public final static int CARD_STATUS_UNUSE = 1;
        public final static int CARD_STATUS_USED = 2;
        public final static int CARD_STATUS_EXPIRED = 3;
        /**
         * 礼品卡批次id
         */
        @SerializedName("card_batch_id")
        private String cardBatchId;

        /**
         * 可使用礼品卡个数
         */
        @SerializedName("use_num")
        private int canUseCardNum;

        /**
         * 礼品卡总数
         */
        @SerializedName("all_num")
        private int cardAllNum;

        @SerializedName("exchange_time")
        private String exchangeTime;

        /**
         * 状态
         */
        @SerializedName("stu_gcard_status")
        private int stuGcardStatus;

        @SerializedName("g_card_id")
        private String gCardId;

        @SerializedName("course_name")
        private String courseName;

        @SerializedName("teacher_name")
        private String teacherName;

        /**
         * 产品类别
         */
        @SerializedName("product_category")
        private int productCategory;


        /**
         * Holds a comma-separated value that getCardId splits when productCategory is 8.
         */
        @SerializedName("use_stugcard_id")
        private String useStugcardId;


        /**
         * 礼品卡id
         */
        private String id;

        /**
         * 礼品卡卡号
         */
        @SerializedName("num")
        private String num;

        /**
         * 状态
         */
        @SerializedName("gcard_status")
        private String gcardStatus;

        /**
         * 卡名称
         */
        private String name;


        /**
         * 产品类型
         */
        @SerializedName("product_type")
        private String productType;
        /**
         * 购买产品集合
         */
        @SerializedName("product_ids")
        private String productIds;

        @SerializedName("exchange_description")
        private String exchangeDescription;

        /**
         * 源订单编号
         */
        @SerializedName("source_code")
        private String sourceCode;

        /**
         * 源订单类型
         */
        @SerializedName("source_type")
        private String sourceType;

        /**
         * 价格
         */
        private String price;

        /**
         * 有效期
         */
        @SerializedName("valid_end_date")
        private String validEndDate;

        /**
         * 创建人id
         */
        @SerializedName("creater_id")
        private String createrId;

        /**
         * 创建时间
         */
        @SerializedName("create_time")
        private String createTime;

        /**
         * 修改时间
         */
        @SerializedName("modify_time")
        private String modifyTime;

        @SerializedName("card_branch_id")
        private String cardBranchId;

        /**
         * 领取方式
         */
        @SerializedName("receive_type")
        private String receiveType;

        /**
         * 保存的是stuId，不是uid
         */
        @SerializedName("stu_id")
        private String stuId;

        /**
         * 领取日期
         */
        @SerializedName("receive_start_date")
        private String receiveStartDate;

        /**
         * 领取截止日期
         */
        @SerializedName("receive_end_date")
        private String receiveEndDate;

        /**
         * No annotation renames uid, so it maps from a JSON key uid, apart from stuId.
         */
        private String uid;

        /**
         * A UI flag that starts false; Gson also fills it if a key named isShow happens to be
         * present.
         */
        private boolean isShow;

        public String getCardBranchId() {
            return cardBranchId;
        }

        public void setCardBranchId(String cardBranchId) {
            this.cardBranchId = cardBranchId;
        }

        public String getUseStugcardId() {
            return useStugcardId;
        }

        public void setUseStugcardId(String useStugcardId) {
            this.useStugcardId = useStugcardId;
        }

        public int getCanUseCardNum() {
            return canUseCardNum;
        }

        /**
         * True only for a positive count; 0 and negative values both mean none left.
         */
        public boolean hasCanUseCardNum() {
            return canUseCardNum > 0;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        /**
         * The three checks are exact matches, so at most one is true; a status of 0, which is the
         * default when the key is missing, makes all three false.
         */
        public boolean isUsed() {
            return stuGcardStatus == CARD_STATUS_USED;
        }

        public boolean isExpired() {
            return stuGcardStatus == CARD_STATUS_EXPIRED;
        }

        public boolean isUnused() {
            return stuGcardStatus == CARD_STATUS_UNUSE;
        }

        public String getCardId() {
            // Starts from the batch id and switches only when productCategory is 8 and
            // useStugcardId is non-null; for category 5 the batch id comes back unchanged.
            String cardId = getCardBatchId();
            if (productCategory == 8 && useStugcardId != null) {
                String[] arr = useStugcardId.split(",");
                // For "a1,b2" arr[0] is "a1"; a value without commas is returned whole.
                if (arr != null && arr.length > 0) {
                    cardId = arr[0];
                }
            }
            return cardId;
        }

        public String getUid() {
            return uid;
        }

        public String getStuId() {
            return stuId;
        }

        public String getCardBatchId() {
            return cardBatchId;
        }

        public String getgCardId() {
            return gCardId;
        }

        public String getPrice() {
            return price;
        }

        public String getValidEndDate() {
            return validEndDate;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getGcardStatus() {
            return gcardStatus;
        }

        public int getStuGcardStatus() {
            return stuGcardStatus;
        }

        public String getName() {
            return name;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductIds() {
            return productIds;
        }

        public String getExchangeDescription() {
            return exchangeDescription;
        }

        public int getProductCategory() {
            return productCategory;
        }

        public String getReceiveType() {
            return receiveType;
        }

        public String getNum() {
            return num;
        }

        public String getReceiveStartDate() {
            return receiveStartDate;
        }

        public String getReceiveEndDate() {
            return receiveEndDate;
        }

        public String getCreaterId() {
            return createrId;
        }

        public boolean isShow() {
            return isShow;
        }

        /**
         * Changing this flag affects none of the status checks or getCardId.
         */
        public void setShow(boolean show) {
            this.isShow = show;
        }
    }

}
