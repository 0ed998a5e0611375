/*
 * Carries the data for a stacked-promotion view: activity info entries, the course list, the main
 * product, a price breakdown entity, a promotion banner and the divider text between sections.
 * Each field is stored and returned as set, with no derived values, and any of them may be null
 * until its setter runs.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity;

import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartActivityInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartSubPriceEntity;
import com.evrirex.common.base.BaseEntity;

import java.util.List;

/**
 * @ClassName: CartSecondListEntity
 * @description: 叠加优惠实体
 */
public class CartSecondListEntity extends BaseEntity {

    /**
     * activityInfo : [{"total":3,"classId":1,"className":"2019版-高一尖子-一层","promotionEndTime":"2019-08-20 23:59","isToSchool":false,"schoolTimeId":0,"schoolTimeName":"高一尖子-一层"}]
     */

    private List<CartActivityInfoEntity> activityInfo;
    private List<CartCourseEntity> list;

    /**
     * mainProduct is kept in its own field rather than inside list; nothing here adds it to list
     * or checks it against list.
     */
    private CartCourseEntity mainProduct;
    private CartSubPriceEntity subPriceEntity;
    private PromotionInfo promotionInfo;
    // 分割线文案
    private String divideText;


    public void setSubPriceEntity(CartSubPriceEntity subPriceEntity) {
        this.subPriceEntity = subPriceEntity;
    }

    public CartSubPriceEntity getSubPriceEntity() {
        return subPriceEntity;
    }

    public CartCourseEntity getMainProduct() {
        return mainProduct;
    }

    public void setMainProduct(CartCourseEntity mainProduct) {
        this.mainProduct = mainProduct;
    }

    public PromotionInfo getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(PromotionInfo promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public String getDivideText() {
        return divideText;
    }

    public void setDivideText(String divideText) {
        this.divideText = divideText;
    }

    public List<CartCourseEntity> getList() {
        return list;
    }

    public void setList(List<CartCourseEntity> list) {
        this.list = list;
    }

    public List<CartActivityInfoEntity> getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(List<CartActivityInfoEntity> activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Holds the promotion text, a list of color strings and an end time, all kept as strings and
     * not parsed here; endTime is not converted to a date, so any ordering or expiry check must
     * parse it first.
     */
    public static class PromotionInfo extends BaseEntity {
        private String promotionDesc;
        private List<String> colorList;
        private String endTime;

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        public List<String> getColorList() {
            return colorList;
        }

        public void setColorList(List<String> colorList) {
            this.colorList = colorList;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
