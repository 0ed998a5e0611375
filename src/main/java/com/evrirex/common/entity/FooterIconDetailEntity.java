package com.evrirex.common.entity;

import java.io.Serializable;

/**
 * 一个可替换的图标
 */
public class FooterIconDetailEntity implements Serializable {
    private String id;
    private String name;
    /** 选中/点击态图片 */
    private String clickUrl;
    /** 普通态图片 */
    private String noClickUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getNoClickUrl() {
        return noClickUrl;
    }

    public void setNoClickUrl(String noClickUrl) {
        this.noClickUrl = noClickUrl;
    }
}
