package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 退课商品信息：商品、退款金额明细和退课原因
 */
public class ReturnProductEntity implements Serializable {
    private boolean course;
    private boolean eCard;
    private boolean numCard;
    private String agreement;
    private int productType;
    private List<ReturnProductEntity.ReturnInfo> returnInfoList;
    private List<ReturnReason> returnReasonList;
    private String tips;
    private String warning;

    public boolean isCourse() {
        return course;
    }

    public void setCourse(boolean course) {
        this.course = course;
    }

    public boolean isECard() {
        return eCard;
    }

    public void setECard(boolean eCard) {
        this.eCard = eCard;
    }

    public boolean isNumCard() {
        return numCard;
    }

    public void setNumCard(boolean numCard) {
        this.numCard = numCard;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public List<ReturnProductEntity.ReturnInfo> getReturnInfoList() {
        return returnInfoList;
    }

    public void setReturnInfoList(List<ReturnProductEntity.ReturnInfo> returnInfoList) {
        this.returnInfoList = returnInfoList;
    }

    public List<ReturnReason> getReturnReasonList() {
        return returnReasonList;
    }

    public void setReturnReasonList(List<ReturnReason> returnReasonList) {
        this.returnReasonList = returnReasonList;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public static class PriceInfo implements Serializable {
        private String gongbenfei;
        private String returnPayCnt;
        private String returnPrice;

        public String getGongbenfei() {
            return gongbenfei;
        }

        public void setGongbenfei(String gongbenfei) {
            this.gongbenfei = gongbenfei;
        }

        public String getReturnPayCnt() {
            return returnPayCnt;
        }

        public void setReturnPayCnt(String returnPayCnt) {
            this.returnPayCnt = returnPayCnt;
        }

        public String getReturnPrice() {
            return returnPrice;
        }

        public void setReturnPrice(String returnPrice) {
            this.returnPrice = returnPrice;
        }

    }

    public static class ProductInfo implements Serializable {
        private String productName;
        private String productTag;
        private String realPrice;
        private String showName;
        private String subjectName;
        private String teacherName;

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

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

    }

    public static class ReturnInfo implements Serializable {
        private boolean canRefund;
        private boolean returnOthers;
        private PriceInfo priceInfo;
        private ReturnProductEntity.ProductInfo productInfo;
        private String stuProductId;

        public boolean isCanRefund() {
            return canRefund;
        }

        public void setCanRefund(boolean canRefund) {
            this.canRefund = canRefund;
        }

        public boolean isReturnOthers() {
            return returnOthers;
        }

        public void setReturnOthers(boolean returnOthers) {
            this.returnOthers = returnOthers;
        }

        public PriceInfo getPriceInfo() {
            return priceInfo;
        }

        public void setPriceInfo(PriceInfo priceInfo) {
            this.priceInfo = priceInfo;
        }

        public ReturnProductEntity.ProductInfo getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(ReturnProductEntity.ProductInfo productInfo) {
            this.productInfo = productInfo;
        }

        public String getStuProductId() {
            return stuProductId;
        }

        public void setStuProductId(String stuProductId) {
            this.stuProductId = stuProductId;
        }

    }

    public static class ReturnReason implements Serializable {
        private boolean selected;
        private String reasonDesc;
        private String reasonId;
        private boolean select;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getReasonDesc() {
            return reasonDesc;
        }

        public void setReasonDesc(String reasonDesc) {
            this.reasonDesc = reasonDesc;
        }

        public String getReasonId() {
            return reasonId;
        }

        public void setReasonId(String reasonId) {
            this.reasonId = reasonId;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }
}
