package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 订单的一个物流包裹
 */
public class LogisticsPackageEntity implements Serializable {
    /** 发货承诺 */
    private PromiseInfoEntity promiseInfoEntity;
    /** 发货状态 */
    private int sendStatus;
    /** 收货地址 */
    private SendAddressEntity sendAddress;
    /** 包裹里的商品 */
    private List<ProductInfoEntity> productInfo;
    /** 物流信息 */
    private LogisticsInfoEntity logisticsInfo;
    /** 物流轨迹 */
    private List<LogisticsExpressEntity.TraceEntity> traceEntities;
    /** 物流公司与单号 */
    private LogisticsExpressEntity logisticsExpressEntity;
    /** 是否选中 */
    private boolean checked;

    public PromiseInfoEntity getPromiseInfoEntity() {
        return promiseInfoEntity;
    }

    public void setPromiseInfoEntity(PromiseInfoEntity promiseInfoEntity) {
        this.promiseInfoEntity = promiseInfoEntity;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public SendAddressEntity getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(SendAddressEntity sendAddress) {
        this.sendAddress = sendAddress;
    }

    public List<ProductInfoEntity> getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(List<ProductInfoEntity> productInfo) {
        this.productInfo = productInfo;
    }

    public LogisticsInfoEntity getLogisticsInfo() {
        return logisticsInfo;
    }

    public void setLogisticsInfo(LogisticsInfoEntity logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public List<LogisticsExpressEntity.TraceEntity> getTraceEntities() {
        return traceEntities;
    }

    public void setTraceEntities(List<LogisticsExpressEntity.TraceEntity> traceEntities) {
        this.traceEntities = traceEntities;
    }

    public LogisticsExpressEntity getLogisticsExpressEntity() {
        return logisticsExpressEntity;
    }

    public void setLogisticsExpressEntity(LogisticsExpressEntity logisticsExpressEntity) {
        this.logisticsExpressEntity = logisticsExpressEntity;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 发货承诺
     */
    public static class PromiseInfoEntity implements Serializable {
        /** 承诺 */
        private String promise;
        /** 内容 */
        private String info;
        /** 时间 */
        private String date;

        public String getPromise() {
            return promise;
        }

        public void setPromise(String promise) {
            this.promise = promise;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * 收货地址
     */
    public static class SendAddressEntity implements Serializable {
        /** 收货人 */
        private String name;
        /** 电话 */
        private String phone;
        /** 省 */
        private String province;
        /** 市 */
        private String city;
        /** 区 */
        private String region;
        /** 详细地址 */
        private String address;
        /** 物流公司 */
        private String logisticsName;
        /** 物流单号 */
        private String logisticsNo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }
    }

    /**
     * 物流信息
     */
    public static class LogisticsInfoEntity implements Serializable {
        /** 物流单号 */
        private String logisticsNo;
        /** 物流id */
        private String logisticsId;

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public String getLogisticsId() {
            return logisticsId;
        }

        public void setLogisticsId(String logisticsId) {
            this.logisticsId = logisticsId;
        }
    }

    /**
     * 包裹里的一个商品
     */
    public static class ProductInfoEntity implements Serializable {
        /** 列表里是否展开 */
        public boolean isExpend;
        /** 是否已履约 */
        public boolean perform;
        /** 商品名称 */
        private String productName;
        private String identityName;
        /** 数量 */
        private String goodsCount;
        /** 发货明细 */
        private List<SendDataEntity> sendData;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public List<SendDataEntity> getSendData() {
            return sendData;
        }

        public void setSendData(List<SendDataEntity> sendData) {
            this.sendData = sendData;
        }
    }

    /**
     * 发货明细的一条
     */
    public static class SendDataEntity implements Serializable {
        /** 商品名称 */
        private String productName;
        /** 数量 */
        private int productNum;
        /** 序号 */
        private String productIndex;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        public String getProductIndex() {
            return productIndex;
        }

        public void setProductIndex(String productIndex) {
            this.productIndex = productIndex;
        }
    }
}
