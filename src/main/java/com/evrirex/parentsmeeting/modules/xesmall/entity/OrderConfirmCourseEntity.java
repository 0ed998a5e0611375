package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * A course on the order confirm page: the course card's fields plus what the order adds (product
 * type and source, label, lesson count, promotion and the gifts bought with it).
 */
public class OrderConfirmCourseEntity extends CourseMallEntity {

    private int productType;
    private String sourceId;
    private String label;
    private String totalSections;
    private String promotionType;
    private String promotionAmt;
    private List<String> promotionDescs;
    private List<OrderProductGiveawayEntity.GiveAwayInfoEntity> buyGiftInfo;
    private OrderProductGiveawayEntity.BuyGiftDetailEntity buyGiftDetail;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTotalSections(String totalSections) {
        this.totalSections = totalSections;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionAmt() {
        return promotionAmt;
    }

    public void setPromotionAmt(String promotionAmt) {
        this.promotionAmt = promotionAmt;
    }

    public List<String> getPromotionDescs() {
        return promotionDescs;
    }

    public void setPromotionDescs(List<String> promotionDescs) {
        this.promotionDescs = promotionDescs;
    }

    public List<OrderProductGiveawayEntity.GiveAwayInfoEntity> getBuyGiftInfo() {
        return buyGiftInfo;
    }

    public void setBuyGiftInfo(List<OrderProductGiveawayEntity.GiveAwayInfoEntity> buyGiftInfo) {
        this.buyGiftInfo = buyGiftInfo;
    }

    public OrderProductGiveawayEntity.BuyGiftDetailEntity getBuyGiftDetail() {
        return buyGiftDetail;
    }

    public void setBuyGiftDetail(OrderProductGiveawayEntity.BuyGiftDetailEntity buyGiftDetail) {
        this.buyGiftDetail = buyGiftDetail;
    }
}
