package com.evrirex.parentsmeeting.modules.personals.entity;

import java.io.Serializable;

/**
 * 我的页 udc 入口：是否显示和链接
 */
public class MyUdcEntity implements Serializable {
    /**
     * 是否显示
     */
    public boolean show;
    /**
     * 链接
     */
    private String url;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
