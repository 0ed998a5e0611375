package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;

/**
 * 等级、积分（增长体系）：跳转链接
 */
public class GrowthEntity implements Serializable {
    /**
     * 跳转链接
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
