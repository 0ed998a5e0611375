/*
 * Wraps a single list of course rows for a promotion's course list; the list is null until setList
 * is called.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity;

import com.evrirex.common.base.BaseEntity;

import java.util.List;

/**
 * @ClassName: CartPromotionCourseListEntity
 * @description: 购物车优惠课程列表
 */
public class CartPromotionCourseListEntity extends BaseEntity {

    private List<CartCourseEntity> list;

    public List<CartCourseEntity> getList() {
        return list;
    }

    public void setList(List<CartCourseEntity> list) {
        this.list = list;
    }

}
