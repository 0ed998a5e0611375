/*
 * Bundles what the cart list parsing step produces: the stacked promotions, the flattened UI rows,
 * the main, expired and complete course lists, and a promotion header configuration. The list
 * fields and promoteSalesConfig are public with no accessors, so readers take them directly and
 * must expect null when unset. Only the banner and calendar flags use getters and setters.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity;

import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.PromotionConfig;

import java.util.List;

/**
 * @ClassName: CartListParserResult
 * @description: 购物车列表解析结果
 */
public class CartListParserResult {
    public List<CartHeapEntity> cartHeapEntityList;
    public List<CartItemUIEntity> cartItemUIEntityList;
    public List<CartCourseEntity> mainCourseEntityList;
    public List<CartCourseEntity> expireCourseEntityList;
    public List<CartCourseEntity> allCourseEntityList;
    /**
     * 促销活动的头图与按钮配置
     */
    public PromotionConfig promoteSalesConfig;
    /**
     * 是否有顶部 banner
     */
    private boolean hasBanner;
    /**
     * 是否显示课表日历入口
     */
    private boolean showCalendarIcon;

    public boolean isHasBanner() {
        return hasBanner;
    }

    public void setHasBanner(boolean hasBanner) {
        this.hasBanner = hasBanner;
    }

    public boolean isShowCalendarIcon() {
        return showCalendarIcon;
    }

    public void setShowCalendarIcon(boolean showCalendarIcon) {
        this.showCalendarIcon = showCalendarIcon;
    }
}
