package com.evrirex.parentsmeeting.modules.personals.entity.gold;

import java.io.Serializable;

/**
 * 金币商城的一件奖品或一笔兑换记录
 */
public class GiftEntity implements Serializable {
    /**
     * 奖品 id
     */
    private String id;
    /**
     * 奖品名称
     */
    private String name;
    /**
     * 描述
     */
    private String description;
    /**
     * 小图
     */
    private String smallImage;
    /**
     * 大图
     */
    private String bigImage;
    /**
     * 单价（金币）
     */
    private String price;
    /**
     * 总价（金币）
     */
    private String totalPrice;
    /**
     * 数量
     */
    private String buyCount;
    /**
     * 订单号
     */
    private String orderNumber;
    /**
     * 兑换时间
     */
    private String exchangeTime;
    /**
     * 发货/订单状态
     */
    private String sendStatus;
    /**
     * 状态
     */
    private int useStatus;
    /**
     * 第三方详情链接
     */
    private String thirdDetailUrl;
    /**
     * 收货地址
     */
    private AddressEntity addressEntity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public String getThirdDetailUrl() {
        return thirdDetailUrl;
    }

    public void setThirdDetailUrl(String thirdDetailUrl) {
        this.thirdDetailUrl = thirdDetailUrl;
    }

    public AddressEntity getAddressEntity() {
        return addressEntity;
    }

    public void setAddressEntity(AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
    }
}
