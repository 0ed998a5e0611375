package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Promotion of a recommended course; type 8 is group buying and 12 is pre-sale, both show the promotion price.
 */
public class CoursePromotion {
    /** 拼团 */
    public static final int TYPE_GROUP_BUYING = 8;
    /** 预售 */
    public static final int TYPE_PRE_BUYING = 12;
    private int type;
    private CoursePrice price;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CoursePrice getPrice() {
        return price;
    }

    public void setPrice(CoursePrice price) {
        this.price = price;
    }

    public boolean isGroupBuyingCourse() {
        return type == TYPE_GROUP_BUYING;
    }

    public boolean isPreBuyingCourse() {
        return type == TYPE_PRE_BUYING;
    }
}
