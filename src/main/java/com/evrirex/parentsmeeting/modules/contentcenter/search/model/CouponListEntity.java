package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import java.io.Serializable;

/**
 * Description : 优惠券（课程详情页优惠券模块与领券列表的一项）
 */
public class CouponListEntity implements Serializable {
    /** 优惠券id */
    private int id;
    /** 标题 */
    private String title;
    /** 内容 */
    private String content;
    /** 金额图标 */
    private String moneyIcon;
    /** 面额文字 */
    private String faceText;
    /** 满减文字 */
    private String reduceText;
    /** 名称 */
    private String name;
    /** 有效期 */
    private String validDate;
    /** 按钮文字 */
    private String buttonText;
    /** 已领取文字 */
    private String getedText;
    /** 领取状态 */
    private int status;
    /** 优惠券类别名称 */
    private String category_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoneyIcon() {
        return moneyIcon;
    }

    public void setMoneyIcon(String moneyIcon) {
        this.moneyIcon = moneyIcon;
    }

    public String getFaceText() {
        return faceText;
    }

    public void setFaceText(String faceText) {
        this.faceText = faceText;
    }

    public String getReduceText() {
        return reduceText;
    }

    public void setReduceText(String reduceText) {
        this.reduceText = reduceText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getGetedText() {
        return getedText;
    }

    public void setGetedText(String getedText) {
        this.getedText = getedText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
