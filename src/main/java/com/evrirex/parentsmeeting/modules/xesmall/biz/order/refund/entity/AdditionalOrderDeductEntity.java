/*
 * Holds refund deduction details for an order that Gson fills from JSON. Three fields and the
 * nested list take differently named JSON keys through @SerializedName. Each nested
 * MultiSubjectCourseEntity groups CoursePromotionEntity rows under one title string.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdditionalOrderDeductEntity {
    /**
     * Gson matches on the annotation value "subTitleOne", not on the field name, so renaming this
     * field keeps parsing intact but editing the string breaks it.
     */
    @SerializedName("subTitleOne")
    private String multiSubjectRuleTitle;

    @SerializedName("desc")
    private String multiSubjectRulesDesc;

    @SerializedName("subTitleTwo")
    private String promotionTitle;
    /**
     * price, title and promotionPrice have no annotation, so their JSON keys must equal the field
     * names exactly; amounts stay unparsed strings.
     */
    private String price;//应退金额
    private String title;//订单金额(-优惠)
    private String promotionPrice;

    /**
     * Filled from the "detail" key; it stays null when the response omits that key, so readers
     * must check before iterating.
     */
    @SerializedName("detail")
    private List<MultiSubjectCourseEntity> multiSubjectCourseInfos;//报名多科拆分的课程信息

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMultiSubjectRuleTitle() {
        return multiSubjectRuleTitle;
    }

    public void setMultiSubjectRuleTitle(String multiSubjectRuleTitle) {
        this.multiSubjectRuleTitle = multiSubjectRuleTitle;
    }

    public String getMultiSubjectRulesDesc() {
        return multiSubjectRulesDesc;
    }

    public void setMultiSubjectRulesDesc(String multiSubjectRulesDesc) {
        this.multiSubjectRulesDesc = multiSubjectRulesDesc;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public List<MultiSubjectCourseEntity> getMultiSubjectCourseInfos() {
        return multiSubjectCourseInfos;
    }

    public void setMultiSubjectCourseInfos(List<MultiSubjectCourseEntity> multiSubjectCourseInfos) {
        this.multiSubjectCourseInfos = multiSubjectCourseInfos;
    }

    /**
     * One group in the detail list: JSON "title" lands in refundStatusDesc and "courseList" in
     * promotionInfos.
     */
    public static class MultiSubjectCourseEntity {
        @SerializedName("title")
        private String refundStatusDesc;

        @SerializedName("courseList")
        private List<CoursePromotionEntity> promotionInfos;

        public String getRefundStatusDesc() {
            return refundStatusDesc;
        }

        public void setRefundStatusDesc(String refundStatusDesc) {
            this.refundStatusDesc = refundStatusDesc;
        }

        public List<CoursePromotionEntity> getPromotionInfos() {
            return promotionInfos;
        }

        public void setPromotionInfos(List<CoursePromotionEntity> promotionInfos) {
            this.promotionInfos = promotionInfos;
        }
    }

    /**
     * Exposes public fields with no accessors, which Gson fills by matching the plain names
     * subject, name and price.
     */
    public static class CoursePromotionEntity {
        public String subject;
        public String name;
        public String price;
    }
}
