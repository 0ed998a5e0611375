/*
 * Describes the result of returning a product: a status line, the refund amount, the amount
 * returned as PPC, a reason, a time, tips and a per-product list. The top level and each
 * ReturnListEntity share refundPrice, returnPPCPrice, refundTime and refundTips. So the same kind
 * of value can appear once for the whole return and again for each product. No field carries a
 * serialization annotation, so incoming keys must match the field names.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity;

import java.util.List;

public class ProductReturnInfoEntity {
    /**
     * Display text, not a code; the sample packs the status and the expected return timing into
     * one sentence.
     */
    private String productStatusDesc;//|':'退款状态|退款成功（网课）30万PPC退回账户（精品课5-10个工作日内退回账户）'

    private String refundPrice;  //应退金额
    /**
     * Amount kept as text with two decimals, as in "100.00", so formatting comes from the source
     * rather than from this class.
     */
    private String returnPPCPrice;// "100.00"
    private String reasonName;
    private String refundTime;
    private String refundTips;
    /**
     * Left null when absent; callers must check it before looping over product rows.
     */
    private List<ReturnListEntity> returnList;

    public String getProductStatusDesc() {
        return productStatusDesc;
    }

    public void setProductStatusDesc(String productStatusDesc) {
        this.productStatusDesc = productStatusDesc;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getReturnPPCPrice() {
        return returnPPCPrice;
    }

    public void setReturnPPCPrice(String returnPPCPrice) {
        this.returnPPCPrice = returnPPCPrice;
    }

    public List<ReturnListEntity> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<ReturnListEntity> returnList) {
        this.returnList = returnList;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundTips() {
        return refundTips;
    }

    public void setRefundTips(String refundTips) {
        this.refundTips = refundTips;
    }

    /**
     * One product within the return, carrying its own refund amount, PPC amount, time and tips
     * next to its name.
     */
    public static class ReturnListEntity {
        private String productName;// "凌波微步高中数学7讲卡（初至高）"
        private String refundPrice;
        private String returnPPCPrice;// "100.00"
        /**
         * Per the inline note, this holds a discount tag shown with the product, not a status.
         */
        private String productTag; //打折tag
        private String refundTime;
        private String refundTips;

        public String getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public String getReturnPPCPrice() {
            return returnPPCPrice;
        }

        public void setReturnPPCPrice(String returnPPCPrice) {
            this.returnPPCPrice = returnPPCPrice;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductTag() {
            return productTag;
        }

        public void setProductTag(String productTag) {
            this.productTag = productTag;
        }

        public String getRefundTips() {
            return refundTips;
        }

        public void setRefundTips(String refundTips) {
            this.refundTips = refundTips;
        }
    }
}
