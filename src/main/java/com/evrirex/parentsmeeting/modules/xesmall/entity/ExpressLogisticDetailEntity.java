package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个包裹的物流详情：状态、承运公司、运单号、轨迹、收货地址与时效承诺
 */
public class ExpressLogisticDetailEntity implements Serializable {
    private int status;
    private int deliveryStatus;
    private String promiseMsg;
    /** 客服地址 */
    private String customUrl;
    private int expressCompany;
    private String expressCompanyName;
    private String completeTime;
    private String outStockTime;
    /** 运单号 */
    private List<String> expressNumList;
    /** 物流轨迹 */
    private List<TraceItemEntity> traceItemEntityList;
    private DetailAddress detailAddress;
    private PromiseInfo promiseInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getPromiseMsg() {
        return promiseMsg;
    }

    public void setPromiseMsg(String promiseMsg) {
        this.promiseMsg = promiseMsg;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    public int getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(int expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getOutStockTime() {
        return outStockTime;
    }

    public void setOutStockTime(String outStockTime) {
        this.outStockTime = outStockTime;
    }

    public List<String> getExpressNumList() {
        return expressNumList;
    }

    public void setExpressNumList(List<String> expressNumList) {
        this.expressNumList = expressNumList;
    }

    public List<TraceItemEntity> getTraceItemEntityList() {
        return traceItemEntityList;
    }

    public void setTraceItemEntityList(List<TraceItemEntity> traceItemEntityList) {
        this.traceItemEntityList = traceItemEntityList;
    }

    public DetailAddress getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(DetailAddress detailAddress) {
        this.detailAddress = detailAddress;
    }

    public PromiseInfo getPromiseInfo() {
        return promiseInfo;
    }

    public void setPromiseInfo(PromiseInfo promiseInfo) {
        this.promiseInfo = promiseInfo;
    }

    /**
     * 收货地址
     */
    public static class DetailAddress implements Serializable {
        private String provinceName;
        private String cityName;
        private String countyName;
        private int provinceId;
        private int cityId;
        private int countyId;
        private String detailAddress;
        private String recipientName;
        private String recipientPhoneNumber;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getCountyId() {
            return countyId;
        }

        public void setCountyId(int countyId) {
            this.countyId = countyId;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public String getRecipientPhoneNumber() {
            return recipientPhoneNumber;
        }

        public void setRecipientPhoneNumber(String recipientPhoneNumber) {
            this.recipientPhoneNumber = recipientPhoneNumber;
        }

    }

    /**
     * 时效承诺
     */
    public static class PromiseInfo implements Serializable {
        private String action;
        private String date;
        private String msg;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

    /**
     * 一条物流轨迹
     */
    public static class TraceItemEntity implements Serializable {
        private int expressStatus;
        private String operateInfo;
        private String operateTime;

        public int getExpressStatus() {
            return expressStatus;
        }

        public void setExpressStatus(int expressStatus) {
            this.expressStatus = expressStatus;
        }

        public String getOperateInfo() {
            return operateInfo;
        }

        public void setOperateInfo(String operateInfo) {
            this.operateInfo = operateInfo;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

    }
}
