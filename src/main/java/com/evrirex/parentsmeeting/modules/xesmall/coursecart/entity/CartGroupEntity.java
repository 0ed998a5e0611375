/*
 * Groups the promotions that apply together with the course rows they cover; CartHeapEntity keeps
 * a list of these groups, and both lists stay null until their setters are called.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity;

import com.evrirex.common.base.BaseEntity;

import java.util.List;

/**
 * @ClassName: CartGroupEntity
 * @description: 购物车分组：优惠信息及其课程列表
 */
public class CartGroupEntity extends BaseEntity {

    private List<CartPromotionInfoEntity> promotionInfo;
    private List<CartCourseEntity> courseList;

    public List<CartPromotionInfoEntity> getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(List<CartPromotionInfoEntity> promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public List<CartCourseEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CartCourseEntity> courseList) {
        this.courseList = courseList;
    }

}
