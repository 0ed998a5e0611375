package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import java.io.Serializable;

/**
 * 组合课试听：试听视频地址（Gson 读出）
 */
public class MixturePreviewBean implements Serializable {
    /** 试听视频地址 */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
