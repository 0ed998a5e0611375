package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * The coupon module of a course card: title, title icon, button text and the coupons.
 */
public class CouponModuleEntity implements java.io.Serializable {

    private String buttonText;
    private List<CouponListEntity> list;
    private String title;
    private String titleIcon;

    public List<CouponListEntity> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setList(List<CouponListEntity> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }
}
