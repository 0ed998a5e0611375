/*
 * Plain data holder for a combined renewal: three price strings, a discount tip and two
 * RenewEntity.RenewalItemEntity course items. Each is read and replaced through a getter and
 * setter, with no checks or derived values.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

public class RenewalUnionEntity {

    /**
     * unionDiscountPrice : 360
     * renewPrice : 650
     * renewUnionPrice : 650
     * discountTip : 联报减排360
     */

    private String unionDiscountPrice;
    /**
     * Prices are kept as strings, as in the sample above, so any arithmetic on them is left to the
     * caller.
     */
    private String renewPrice;
    private String renewUnionPrice;
    private String discountTip;
    /**
     * originCourse and unionCourse share the same item type from RenewEntity, and either one stays
     * null until it is set.
     */
    private RenewEntity.RenewalItemEntity originCourse;
    private RenewEntity.RenewalItemEntity unionCourse;

    public String getUnionDiscountPrice() {
        return unionDiscountPrice;
    }

    public void setUnionDiscountPrice(String unionDiscountPrice) {
        this.unionDiscountPrice = unionDiscountPrice;
    }

    public String getRenewPrice() {
        return renewPrice;
    }

    public void setRenewPrice(String renewPrice) {
        this.renewPrice = renewPrice;
    }

    public String getRenewUnionPrice() {
        return renewUnionPrice;
    }

    public void setRenewUnionPrice(String renewUnionPrice) {
        this.renewUnionPrice = renewUnionPrice;
    }

    public String getDiscountTip() {
        return discountTip;
    }

    public void setDiscountTip(String discountTip) {
        this.discountTip = discountTip;
    }

    public RenewEntity.RenewalItemEntity getOriginCourse() {
        return originCourse;
    }

    public void setOriginCourse(RenewEntity.RenewalItemEntity originCourse) {
        this.originCourse = originCourse;
    }

    public RenewEntity.RenewalItemEntity getUnionCourse() {
        return unionCourse;
    }

    public void setUnionCourse(RenewEntity.RenewalItemEntity unionCourse) {
        this.unionCourse = unionCourse;
    }
}
