package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 退款详情：商品和退款原因
 */
public class RefundDetailEntity implements Serializable {
    private String ppcPrice;
    private String price;
    private RefundDetailEntity.ProductInfoEntity productInfoEntity;
    private List<ReasonEntity> reasonEntityList;
    private String refundTimeDesc;
    private List<String> refundTipEntityList;
    private int status;
    private String statusName;

    public String getPpcPrice() {
        return ppcPrice;
    }

    public void setPpcPrice(String ppcPrice) {
        this.ppcPrice = ppcPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public RefundDetailEntity.ProductInfoEntity getProductInfoEntity() {
        return productInfoEntity;
    }

    public void setProductInfoEntity(RefundDetailEntity.ProductInfoEntity productInfoEntity) {
        this.productInfoEntity = productInfoEntity;
    }

    public List<ReasonEntity> getReasonEntityList() {
        return reasonEntityList;
    }

    public void setReasonEntityList(List<ReasonEntity> reasonEntityList) {
        this.reasonEntityList = reasonEntityList;
    }

    public String getRefundTimeDesc() {
        return refundTimeDesc;
    }

    public void setRefundTimeDesc(String refundTimeDesc) {
        this.refundTimeDesc = refundTimeDesc;
    }

    public List<String> getRefundTipEntityList() {
        return refundTipEntityList;
    }

    public void setRefundTipEntityList(List<String> refundTipEntityList) {
        this.refundTipEntityList = refundTipEntityList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public static class ProductInfoEntity implements Serializable {
        private String productName;
        private String subjectName;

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

    }

    public static class ReasonEntity implements Serializable {
        private String desc;
        private String linkName;
        private String linkUrl;
        private String name;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLinkName() {
            return linkName;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
