package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;

/**
 * 奖品（勋章）：id、标题、图标、跳转链接、更新时间（用于小红点）和埋点
 */
public class AwardEntity implements Serializable {
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * 图标
     */
    private String icon;
    /**
     * 跳转链接
     */
    private String jumpUrl;
    /**
     * 更新时间，大于本地缓存的时间时显示小红点
     */
    private float updateTime;
    /*
     * 埋点
     */
    private String showBury;
    private String clickBury;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public float getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(float updateTime) {
        this.updateTime = updateTime;
    }

    public String getShowBury() {
        return showBury;
    }

    public void setShowBury(String showBury) {
        this.showBury = showBury;
    }

    public String getClickBury() {
        return clickBury;
    }

    public void setClickBury(String clickBury) {
        this.clickBury = clickBury;
    }
}
