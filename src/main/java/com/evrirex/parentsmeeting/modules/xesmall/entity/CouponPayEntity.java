/*
 * Carries the coupon choices for a payment: course coupons grouped per product, a flat list of
 * order coupons and a flat list of cash coupons, each group with its own text, counts and reduce
 * price, plus overall recommend, count and discount totals. Every nested coupon is a CouponItem,
 * so one coupon shape serves all three groups. The counts and totals are stored as set and are
 * never derived from the lists here, so whoever fills the object keeps them in step. Default Java
 * serialization writes every field, including the nested lists and couponDimensionEntity, so their
 * runtime types must be serializable too.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.List;

public class CouponPayEntity implements Serializable {

    private boolean isRecommend;//默认勾选
    private String instructionUrl;//优惠券使用说明链接

    /**
     * The three totals are plain stored values; no method here sums them from the group counters
     * or lists below.
     */
    private int totalCheckedCouponCount;//共勾选数量
    /**
     * Held as an int, while each group's reduce price further down is a String, so combining them
     * needs a parse.
     */
    private int totalDiscountPrice;//共优惠
    private int totalValidCouponCount;//共有数量

    /**
     * Typed from a nested class of DiscountDetailEntity; serializing this object also writes it.
     */
    private DiscountDetailEntity.DimensionDetailEntity couponDimensionEntity;

    /**
     * One product together with the course coupons that apply to it; price and reduceMoney are
     * kept as strings exactly as received.
     */
    public static class CourseCoupon implements Serializable {
        private String price;
        private String productName;
        private String subjectName;
        private String productText;
        /**
         * Each product carries its own CouponItem list, so course coupons sit two levels deep,
         * unlike the flat order and cash lists.
         */
        private List<CouponItem> courseCouponList;
        private String productId;
        private String reduceMoney;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getProductText() {
            return productText;
        }

        public void setProductText(String productText) {
            this.productText = productText;
        }

        public List<CouponItem> getCourseCouponList() {
            return courseCouponList;
        }

        public void setCourseCouponList(List<CouponItem> courseCouponList) {
            this.courseCouponList = courseCouponList;
        }

        public String getReduceMoney() {
            return reduceMoney;
        }

        public void setReduceMoney(String reduceMoney) {
            this.reduceMoney = reduceMoney;
        }
    }

    /**
     * A single coupon, used by all three groups. A new item has category, discountType and type
     * all 0, which matches neither EMPTY_TYPE (1) nor DISCOUNT_TYPE (2); the discount amount and
     * validity times stay strings.
     */
    public static class CouponItem implements Serializable {
        public static final int EMPTY_TYPE = 1;
        public static final int DISCOUNT_TYPE = 2;
        private String couponName;
        private String batchId;
        private String userCouponId;
        private int category;
        private String categoryDesc;
        private int discountType;
        private String discountValue;
        private String thresholdText;
        private String validStartTime;
        private String validEndTime;
        /**
         * Checked and valid are set independently; nothing in this class ties one to the other.
         */
        private boolean isChecked;
        private boolean isValid;
        private String invalidReason;
        private int type;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getUserCouponId() {
            return userCouponId;
        }

        public void setUserCouponId(String userCouponId) {
            this.userCouponId = userCouponId;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public String getDiscountValue() {
            return discountValue;
        }

        public void setDiscountValue(String discountValue) {
            this.discountValue = discountValue;
        }

        public String getThresholdText() {
            return thresholdText;
        }

        public void setThresholdText(String thresholdText) {
            this.thresholdText = thresholdText;
        }

        public String getValidStartTime() {
            return validStartTime;
        }

        public void setValidStartTime(String validStartTime) {
            this.validStartTime = validStartTime;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isValid() {
            return isValid;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }

        public String getInvalidReason() {
            return invalidReason;
        }

        public void setInvalidReason(String invalidReason) {
            this.invalidReason = invalidReason;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        /**
         * Builds the copy through the setters instead of super.clone, so the class needs no
         * Cloneable and no CloneNotSupportedException can arise. All fourteen instance fields are
         * copied, and each is a primitive or an immutable String, so the copy shares no mutable
         * state: calling setChecked(false) on the copy leaves the original checked.
         */
        @Override
        public CouponItem clone() {
            CouponItem c = new CouponItem();

            c.setCouponName(couponName);
            c.setBatchId(batchId);
            c.setUserCouponId(userCouponId);
            c.setCategory(category);
            c.setCategoryDesc(categoryDesc);
            c.setDiscountType(discountType);
            c.setDiscountValue(discountValue);
            c.setThresholdText(thresholdText);
            c.setValidStartTime(validStartTime);
            c.setValidEndTime(validEndTime);
            c.setChecked(isChecked);
            c.setValid(isValid);
            c.setInvalidReason(invalidReason);
            c.setType(type);
            return c;
        }
    }

    /**
     * Returns the recommend flag, false unless a setter changed it.
     */
    public boolean getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getInstructionUrl() {
        return instructionUrl;
    }

    public void setInstructionUrl(String instructionUrl) {
        this.instructionUrl = instructionUrl;
    }

    /**
     * Returns the stored count as given; it is not recomputed from the isChecked flags of the
     * listed coupons.
     */
    public int getTotalCheckedCouponCount() {
        return totalCheckedCouponCount;
    }

    public void setTotalCheckedCouponCount(int totalCheckedCouponCount) {
        this.totalCheckedCouponCount = totalCheckedCouponCount;
    }

    public int getTotalValidCouponCount() {
        return totalValidCouponCount;
    }

    public void setTotalValidCouponCount(int totalValidCouponCount) {
        this.totalValidCouponCount = totalValidCouponCount;
    }

    public DiscountDetailEntity.DimensionDetailEntity getCouponDimensionEntity() {
        return couponDimensionEntity;
    }

    public void setCouponDimensionEntity(DiscountDetailEntity.DimensionDetailEntity couponDimensionEntity) {
        this.couponDimensionEntity = couponDimensionEntity;
    }

    //课程券
    private boolean isCourseCouponExpand;
    /**
     * Course-coupon group: the list holds one CourseCoupon per product, and isCourseCouponExpand,
     * a separate flag defaulting to false, is stored alongside it.
     */
    private List<CourseCoupon> courseCouponList;


    public boolean isCourseCouponExpand() {
        return isCourseCouponExpand;
    }

    public void setCourseCouponExpand(boolean courseCouponExpand) {
        isCourseCouponExpand = courseCouponExpand;
    }

    public List<CourseCoupon> getCourseCouponList() {
        return courseCouponList;
    }

    public void setCourseCouponList(List<CourseCoupon> courseCouponList) {
        this.courseCouponList = courseCouponList;
    }

    //订单券
    private String orderCouponText;
    /**
     * Order-coupon group: a text plus a flat CouponItem list, shaped like the cash group below.
     */
    private List<CouponItem> orderCouponList;

    public String getOrderCouponText() {
        return orderCouponText;
    }

    public void setOrderCouponText(String orderCouponText) {
        this.orderCouponText = orderCouponText;
    }

    public List<CouponItem> getOrderCouponList() {
        return orderCouponList;
    }

    public void setOrderCouponList(List<CouponItem> orderCouponList) {
        this.orderCouponList = orderCouponList;
    }

    //现金券
    private String cashCouponText;
    /**
     * Cash-coupon group, same shape as the order group.
     */
    private List<CouponItem> cashCouponList;

    public String getCashCouponText() {
        return cashCouponText;
    }

    public void setCashCouponText(String cashCouponText) {
        this.cashCouponText = cashCouponText;
    }

    public List<CouponItem> getCashCouponList() {
        return cashCouponList;
    }

    public void setCashCouponList(List<CouponItem> cashCouponList) {
        this.cashCouponList = cashCouponList;
    }

    /**
     * One valid, selected and reduce-price triple per group, for course, order and cash in that
     * order; ints for counts and Strings for prices. These are set from outside and not
     * recomputed, so calling setChecked on a CouponItem does not change selectCourseCouponCount or
     * the other counters.
     */
    private int validCourseCouponCount;
    private int selectCourseCouponCount;
    private String courseCouponReducePrice;
    private int validOrderCouponCount;
    private int selectOrderCouponCount;
    private String orderCouponReducePrice;
    private int validCashCouponCount;
    private int selectCashCouponCount;
    private String cashCouponReducePrice;

    public int getValidCourseCouponCount() {
        return validCourseCouponCount;
    }

    public void setValidCourseCouponCount(int validCourseCouponCount) {
        this.validCourseCouponCount = validCourseCouponCount;
    }

    public int getSelectCourseCouponCount() {
        return selectCourseCouponCount;
    }

    public void setSelectCourseCouponCount(int selectCourseCouponCount) {
        this.selectCourseCouponCount = selectCourseCouponCount;
    }

    public String getCourseCouponReducePrice() {
        return courseCouponReducePrice;
    }

    public void setCourseCouponReducePrice(String courseCouponReducePrice) {
        this.courseCouponReducePrice = courseCouponReducePrice;
    }

    public int getValidOrderCouponCount() {
        return validOrderCouponCount;
    }

    public void setValidOrderCouponCount(int validOrderCouponCount) {
        this.validOrderCouponCount = validOrderCouponCount;
    }

    public int getSelectOrderCouponCount() {
        return selectOrderCouponCount;
    }

    public void setSelectOrderCouponCount(int selectOrderCouponCount) {
        this.selectOrderCouponCount = selectOrderCouponCount;
    }

    public String getOrderCouponReducePrice() {
        return orderCouponReducePrice;
    }

    public void setOrderCouponReducePrice(String orderCouponReducePrice) {
        this.orderCouponReducePrice = orderCouponReducePrice;
    }

    public int getValidCashCouponCount() {
        return validCashCouponCount;
    }

    public void setValidCashCouponCount(int validCashCouponCount) {
        this.validCashCouponCount = validCashCouponCount;
    }

    public int getSelectCashCouponCount() {
        return selectCashCouponCount;
    }

    public void setSelectCashCouponCount(int selectCashCouponCount) {
        this.selectCashCouponCount = selectCashCouponCount;
    }

    public String getCashCouponReducePrice() {
        return cashCouponReducePrice;
    }

    public void setCashCouponReducePrice(String cashCouponReducePrice) {
        this.cashCouponReducePrice = cashCouponReducePrice;
    }

    /**
     * Returns the int total as stored, independent of the per-group String reduce prices.
     */
    public int getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(int totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }
}
