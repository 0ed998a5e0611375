package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 退款页的一个可退商品：子商品、价格明细和折叠状态
 */
public class ProductListEntity implements Serializable {
    private boolean fold;
    private AdditionalOrderDeductEntity additionalOrderDeduct;
    private ChapterInfoEntity chapterInfo;
    private List<GiveawayInfosEntity> giveawayInfos;
    private int isList;
    private String joinPromotionTag;
    private List<ListItemEntity> list;
    private String orderId;
    private String orderProductId;
    private List<PriceInfoEntity> priceInfo;
    private String productId;
    private String productImg;
    private String productName;
    private String productPrice;
    private String productTag;
    private String productType;
    private String subjectName;
    private List<TeacherInfosEntity> teacherInfos;

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public AdditionalOrderDeductEntity getAdditionalOrderDeduct() {
        return additionalOrderDeduct;
    }

    public void setAdditionalOrderDeduct(AdditionalOrderDeductEntity additionalOrderDeduct) {
        this.additionalOrderDeduct = additionalOrderDeduct;
    }

    public ChapterInfoEntity getChapterInfo() {
        return chapterInfo;
    }

    public void setChapterInfo(ChapterInfoEntity chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    public List<GiveawayInfosEntity> getGiveawayInfos() {
        return giveawayInfos;
    }

    public void setGiveawayInfos(List<GiveawayInfosEntity> giveawayInfos) {
        this.giveawayInfos = giveawayInfos;
    }

    public int getIsList() {
        return isList;
    }

    public void setIsList(int isList) {
        this.isList = isList;
    }

    public String getJoinPromotionTag() {
        return joinPromotionTag;
    }

    public void setJoinPromotionTag(String joinPromotionTag) {
        this.joinPromotionTag = joinPromotionTag;
    }

    public List<ListItemEntity> getList() {
        return list;
    }

    public void setList(List<ListItemEntity> list) {
        this.list = list;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderProductId() {
        return orderProductId;
    }

    public void setOrderProductId(String orderProductId) {
        this.orderProductId = orderProductId;
    }

    public List<PriceInfoEntity> getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(List<PriceInfoEntity> priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductTag() {
        return productTag;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public List<TeacherInfosEntity> getTeacherInfos() {
        return teacherInfos;
    }

    public void setTeacherInfos(List<TeacherInfosEntity> teacherInfos) {
        this.teacherInfos = teacherInfos;
    }

    public static class ListItemEntity implements Serializable {
        private List<EntityListEntity> entityList;
        private List<GiveawayInfosEntity> giveawayInfos;
        private String isMixGift;
        private String orderProductId;
        private String productImg;
        private String productName;
        private String productTag;
        private String productType;
        private String showName;
        private String subjectName;
        private List<TeacherInfosEntity> teacherInfos;

        public List<EntityListEntity> getEntityList() {
            return entityList;
        }

        public void setEntityList(List<EntityListEntity> entityList) {
            this.entityList = entityList;
        }

        public List<GiveawayInfosEntity> getGiveawayInfos() {
            return giveawayInfos;
        }

        public void setGiveawayInfos(List<GiveawayInfosEntity> giveawayInfos) {
            this.giveawayInfos = giveawayInfos;
        }

        public String getIsMixGift() {
            return isMixGift;
        }

        public void setIsMixGift(String isMixGift) {
            this.isMixGift = isMixGift;
        }

        public String getOrderProductId() {
            return orderProductId;
        }

        public void setOrderProductId(String orderProductId) {
            this.orderProductId = orderProductId;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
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

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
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

        public List<TeacherInfosEntity> getTeacherInfos() {
            return teacherInfos;
        }

        public void setTeacherInfos(List<TeacherInfosEntity> teacherInfos) {
            this.teacherInfos = teacherInfos;
        }

        public static class EntityListEntity implements Serializable {
            private String name;
            private String type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

        }

    }

    public static class PriceInfoEntity implements Serializable {
        private boolean showDetail;
        private String color;
        private String detailKey;
        private String name;
        private String price;

        public boolean isShowDetail() {
            return showDetail;
        }

        public void setShowDetail(boolean showDetail) {
            this.showDetail = showDetail;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDetailKey() {
            return detailKey;
        }

        public void setDetailKey(String detailKey) {
            this.detailKey = detailKey;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

    }
}
