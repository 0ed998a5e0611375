/*
 * Holds one gift's data, with most values kept as strings and only the kind and use state as ints.
 * Plain getters and setters carry the data. Three text methods turn the sale, shipping and magic
 * card use codes into display labels, and each falls back to a fixed result for codes it does not
 * know.
 */
package com.evrirex.parentsmeeting.modules.goldshop.entity;

import com.evrirex.parentsmeeting.modules.goldshop.config.GoldShopConfig;

public class GiftEntity {
    String id;
    /**
     * Kind code; GoldShopConfig defines 1 for material gifts and 2 for magic cards.
     */
    int giftType;
    String name;
    String description;
    String price;
    String bigImage;
    String smallImage;
    String count;
    String exchangeTime;
    String buyCount;
    /** 实物物品配送状态 */
    String sendStatus;
    /**
     * Read only by getSaleStatusText, which tests it against "1".
     */
    String saleStatus;
    String expireTime;
    String stock;
    String isLimit;
    String needLevel;
    String useExpireTime;
    String totalPrice;
    String orderNumber;
    /**
     * The getter and setter store and return the same reference, with no copy.
     */
    AddressEntity addressEntity;
    /**
     * Stays 0 until set, which is not one of the four GoldShopConfig use codes.
     */
    int useStatus;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public AddressEntity getAddressEntity() {
        return addressEntity;
    }

    public void setAddressEntity(AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    /**
     * "1", the same value as GIFT_STATUS_NORMAL, gives "兑换"; any other value gives "冻结", including
     * "-1" and null. Calling equals on the literal keeps a null saleStatus from throwing.
     */
    public String getSaleStatusText(){
        if("1".equals(saleStatus)){
            return "兑换";
        }else {
            return "冻结";
        }
    }

    /**
     * The literals "0" and "1" equal LOGISTICS_STATUS_NOT_SHIPPED and LOGISTICS_STATUS_SHIPPED.
     * Any other code is shown raw after "未知:", so a null sendStatus yields "未知:null".
     */
    public String getSendStatusText(){
        if("0".equals(sendStatus)){
            return "未发货";
        }else if("1".equals(sendStatus)){
            return "已发货";
        }else {
            return "未知:" + sendStatus;
        }
    }

    /**
     * Codes 1 to 4 each get their own label. Any other value, including the unset 0, falls to
     * "已过期", the same label as GIFT_OUT_OF_DATE, so the text alone can't tell code 2 from an
     * unknown code.
     */
    public String getUseText(){
        if(GoldShopConfig.GIFT_UN_USE == useStatus){
            return "未使用";
        }else if(GoldShopConfig.GIFT_OUT_OF_DATE == useStatus){
            return "已过期";
        }else if(GoldShopConfig.GIFT_IN_USED == useStatus){
            return "生效中";
        }else if(GoldShopConfig.GIFT_USED_OUT_OF_DATE == useStatus){
            return "已失效";
        }else {
            return "已过期";
        }
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }


    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }


    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getNeedLevel() {
        return needLevel;
    }

    public void setNeedLevel(String needLevel) {
        this.needLevel = needLevel;
    }

    public String getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(String isLimit) {
        this.isLimit = isLimit;
    }

    public String getUseExpireTime() {
        return useExpireTime;
    }

    public void setUseExpireTime(String useExpireTime) {
        this.useExpireTime = useExpireTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
