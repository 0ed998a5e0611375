/*
 * Models the gifts attached to an ordered product as a tree of plain entities. BuyGiftDetailEntity
 * holds two BuyGiftDetailItemEntity sections, goodsData and othersData. Each section lists
 * physical gifts as GiveAwayInfoEntity items and other gifts as OtherDataItemEntity items. The
 * outer class declares no fields and only groups these nested static classes, which
 * OrderProductEntity uses for its buyGiftDetail and giveAwayInfos fields. Every value is stored as
 * set, with no validation or derived state.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.evrirex.common.base.BaseEntity;

import java.util.List;

/**
 * 订单赠品information
 */
public class OrderProductGiveawayEntity extends BaseEntity {

    /**
     * One non-goods gift group: a numeric type, its display name, and the names of the products it
     * contains.
     */
    public static class OtherDataItemEntity extends BaseEntity {
        private int giftType;
        private String giftTypeName;
        private List<String> giftProductNames;

        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public String getGiftTypeName() {
            return giftTypeName;
        }

        public void setGiftTypeName(String giftTypeName) {
            this.giftTypeName = giftTypeName;
        }

        public List<String> getGiftProductNames() {
            return giftProductNames;
        }

        public void setGiftProductNames(List<String> giftProductNames) {
            this.giftProductNames = giftProductNames;
        }
    }

    /**
     * One section of gift detail. Counts and prices such as giftProductNum and allProducPrice are
     * strings, so they must be parsed before any arithmetic. hasGoods and type are stored
     * independently of whether the lists are filled.
     */
    public static class BuyGiftDetailItemEntity extends BaseEntity {
        private List<GiveAwayInfoEntity> giftsDetails;
        private String giftproductDesc;
        private String allProducPrice;
        private String giftProductNum;
        private String type;
        private boolean hasGoods;
        private List<OtherDataItemEntity> otherGiftsDetails;

        public boolean isHasGoods() {
            return hasGoods;
        }

        public void setHasGoods(boolean hasGoods) {
            this.hasGoods = hasGoods;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setOtherGiftsDetails(List<OtherDataItemEntity> otherGiftsDetails) {
            this.otherGiftsDetails = otherGiftsDetails;
        }

        public List<OtherDataItemEntity> getOtherGiftsDetails() {
            return otherGiftsDetails;
        }

        public String getGiftProductNum() {
            return giftProductNum;
        }

        public void setGiftProductNum(String giftProductNum) {
            this.giftProductNum = giftProductNum;
        }

        public String getAllProducPrice() {
            return allProducPrice;
        }

        public void setAllProducPrice(String allProducPrice) {
            this.allProducPrice = allProducPrice;
        }

        public String getGiftproductDesc() {
            return giftproductDesc;
        }

        public void setGiftproductDesc(String giftproductDesc) {
            this.giftproductDesc = giftproductDesc;
        }

        public List<GiveAwayInfoEntity> getGiftsDetails() {
            return giftsDetails;
        }

        public void setGiftsDetails(List<GiveAwayInfoEntity> giftsDetails) {
            this.giftsDetails = giftsDetails;
        }
    }

    /**
     * Either section may be left null; nothing here requires both to be set.
     */
    public static class BuyGiftDetailEntity extends BaseEntity {
        private BuyGiftDetailItemEntity goodsData;
        private BuyGiftDetailItemEntity othersData;

        public BuyGiftDetailItemEntity getGoodsData() {
            return goodsData;
        }

        public void setGoodsData(BuyGiftDetailItemEntity goodsData) {
            this.goodsData = goodsData;
        }

        public BuyGiftDetailItemEntity getOthersData() {
            return othersData;
        }

        public void setOthersData(BuyGiftDetailItemEntity othersData) {
            this.othersData = othersData;
        }
    }

    /**
     * One gift line. Its productNum is a String, while OrderProductEntity keeps its own productNum
     * as an int.
     */
    public static class GiveAwayInfoEntity extends BaseEntity {

        private String productName;
        private String productNum;
        private boolean isEnd;
        private String type;

        /**
         * The flag defaults to false and uses the isEnd/setEnd accessor pair.
         */
        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNum() {
            return productNum;
        }

        public void setProductNum(String productNum) {
            this.productNum = productNum;
        }


    }
}
