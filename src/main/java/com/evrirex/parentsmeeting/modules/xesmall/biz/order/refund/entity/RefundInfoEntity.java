package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 申请退款页信息：可退商品、退款原因、退款协议和提示
 */
public class RefundInfoEntity implements Serializable {
    private List<AgreementEntity> agreement;
    private List<ProductListEntity> productList;
    private String reason;
    private List<ReturnReasonEntity> returnReason;
    private String tips;
    private List<String> warning;

    public List<AgreementEntity> getAgreement() {
        return agreement;
    }

    public void setAgreement(List<AgreementEntity> agreement) {
        this.agreement = agreement;
    }

    public List<ProductListEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListEntity> productList) {
        this.productList = productList;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<ReturnReasonEntity> getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(List<ReturnReasonEntity> returnReason) {
        this.returnReason = returnReason;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<String> getWarning() {
        return warning;
    }

    public void setWarning(List<String> warning) {
        this.warning = warning;
    }

    public static class AgreementEntity implements Serializable {
        private List<String> agreementInfo;
        private String agreementTitle;

        public List<String> getAgreementInfo() {
            return agreementInfo;
        }

        public void setAgreementInfo(List<String> agreementInfo) {
            this.agreementInfo = agreementInfo;
        }

        public String getAgreementTitle() {
            return agreementTitle;
        }

        public void setAgreementTitle(String agreementTitle) {
            this.agreementTitle = agreementTitle;
        }

    }

    public static class ReasonInfoEntity implements Serializable {
        private String reasonDesc;
        private String reasonId;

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

    }

    public static class ReturnReasonEntity implements Serializable {
        private List<ReasonInfoEntity> reasonInfo;
        private String reasonTitle;

        public List<ReasonInfoEntity> getReasonInfo() {
            return reasonInfo;
        }

        public void setReasonInfo(List<ReasonInfoEntity> reasonInfo) {
            this.reasonInfo = reasonInfo;
        }

        public String getReasonTitle() {
            return reasonTitle;
        }

        public void setReasonTitle(String reasonTitle) {
            this.reasonTitle = reasonTitle;
        }

    }
}
