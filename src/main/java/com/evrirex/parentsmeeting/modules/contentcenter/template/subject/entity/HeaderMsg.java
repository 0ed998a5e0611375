/*
 * Plain data holder for a section header: title, title icon, second title, surplus and cycle
 * times, more-arrow value and jump URL. Each is a String with a getter and setter and no
 * validation, and the tracking fields come from BuryParameterBean.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

/**
 * @description 标题的bean
 */

public class HeaderMsg extends BuryParameterBean {

    private String title;
    private String titleIcon;
    private String secTitle;
    /**
     * Time values are kept as raw strings. Nothing here parses or checks their format, so readers
     * must cope with null or malformed text.
     */
    private String surplusTime;
    private String cycleTime;
    private String moreArrow;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getSecTitle() {
        return secTitle;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
    }

    public String getMoreArrow() {
        return moreArrow;
    }

    public void setMoreArrow(String moreArrow) {
        this.moreArrow = moreArrow;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
