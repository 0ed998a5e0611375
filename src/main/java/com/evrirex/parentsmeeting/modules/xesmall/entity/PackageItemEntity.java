package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个包裹：收货地、配送状态、商品、时效承诺和按钮
 */
public class PackageItemEntity implements Serializable {
    private String stuId;
    private String orderNum;
    private String provinceName;
    private String cityName;
    private int deliveryStatus;
    private String promiseMsg;
    private String deliveryStatusName;
    private String recipientAdds;
    private List<GoodsInfo> goodsInfoList;
    private ExpressPromise expressPromise;
    private ClickButton clickButton;
    /** 列表项类型（本地）：0 包裹，1 列表底部，2 空包裹 */
    private int itemType;

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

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

    public String getDeliveryStatusName() {
        return deliveryStatusName;
    }

    public void setDeliveryStatusName(String deliveryStatusName) {
        this.deliveryStatusName = deliveryStatusName;
    }

    public String getRecipientAdds() {
        return recipientAdds;
    }

    public void setRecipientAdds(String recipientAdds) {
        this.recipientAdds = recipientAdds;
    }

    public List<GoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<GoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public ExpressPromise getExpressPromise() {
        return expressPromise;
    }

    public void setExpressPromise(ExpressPromise expressPromise) {
        this.expressPromise = expressPromise;
    }

    public ClickButton getClickButton() {
        return clickButton;
    }

    public void setClickButton(ClickButton clickButton) {
        this.clickButton = clickButton;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * 包裹上的按钮
     */
    public static class ClickButton implements Serializable {
        private String type;
        private String name;
        private String linkUrl;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

    }

    /**
     * 包裹中的一种商品
     */
    public static class GoodsInfo implements Serializable {
        private String productId;
        private String productName;
        private int sourceType;
        private String sourceName;
        private int showType;
        /** 是否补发 */
        private boolean reissue;
        private String imgUrl;
        private int goodsCount;
        private List<TextBook> textBookList;
        private List<String> subjectList;
        /** 教材列表是否展开（本地） */
        private boolean isExpand;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public boolean isReissue() {
            return reissue;
        }

        public void setReissue(boolean reissue) {
            this.reissue = reissue;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public List<TextBook> getTextBookList() {
            return textBookList;
        }

        public void setTextBookList(List<TextBook> textBookList) {
            this.textBookList = textBookList;
        }

        public List<String> getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(List<String> subjectList) {
            this.subjectList = subjectList;
        }

        public boolean getIsExpand() {
            return isExpand;
        }

        public void setIsExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }

        /**
         * 配套讲义（show_type 1）
         */
        public boolean isTeachingMaterial() {
            return showType == 1;
        }

        /**
         * 未知商品补发（show_type 2）
         */
        public boolean isUnkonwReissue() {
            return showType == 2;
        }

    }

    /**
     * 商品中的一本教材
     */
    public static class TextBook implements Serializable {
        private String orderNum;
        private String goodsName;
        private String productName;
        private String productId;
        private String sourceCode;
        private int sourceType;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public void setSourceCode(String sourceCode) {
            this.sourceCode = sourceCode;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

    }

    /**
     * 配送时效
     */
    public static class ExpressPromise implements Serializable {
        private int status;
        private String completeTime;
        private String expressCompany;
        private String expressCompanyName;
        private int lastNode;
        private int subLevelNode;
        private PromiseInfo promiseInfo;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public void setExpressCompany(String expressCompany) {
            this.expressCompany = expressCompany;
        }

        public String getExpressCompanyName() {
            return expressCompanyName;
        }

        public void setExpressCompanyName(String expressCompanyName) {
            this.expressCompanyName = expressCompanyName;
        }

        public int getLastNode() {
            return lastNode;
        }

        public void setLastNode(int lastNode) {
            this.lastNode = lastNode;
        }

        public int getSubLevelNode() {
            return subLevelNode;
        }

        public void setSubLevelNode(int subLevelNode) {
            this.subLevelNode = subLevelNode;
        }

        public PromiseInfo getPromiseInfo() {
            return promiseInfo;
        }

        public void setPromiseInfo(PromiseInfo promiseInfo) {
            this.promiseInfo = promiseInfo;
        }

    }

    /**
     * 时效承诺
     */
    public static class PromiseInfo implements Serializable {
        private String action;
        private String date;
        private String msg;
        private List<TrackInfo> trackInfoList;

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

        public List<TrackInfo> getTrackInfoList() {
            return trackInfoList;
        }

        public void setTrackInfoList(List<TrackInfo> trackInfoList) {
            this.trackInfoList = trackInfoList;
        }

    }

    /**
     * 一条物流轨迹
     */
    public static class TrackInfo implements Serializable {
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
