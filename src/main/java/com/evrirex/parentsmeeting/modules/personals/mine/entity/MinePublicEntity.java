package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;

/**
 * 我的页顶部按钮（设置、消息、扫一扫）：是否显示、图标、跳转链接
 */
public class MinePublicEntity implements Serializable {
    /**
     * 是否显示 1显示 0不显示
     */
    private int isShow;
    /**
     * 图标
     */
    private String icon;
    /**
     * 跳转链接
     */
    private String jumpUrl;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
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
}
