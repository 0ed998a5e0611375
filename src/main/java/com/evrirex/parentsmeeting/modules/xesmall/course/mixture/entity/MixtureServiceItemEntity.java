package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import java.io.Serializable;

/**
 * 组合课的一项服务：名称与说明
 */
public class MixtureServiceItemEntity implements Serializable {
    private String title;
    private String content;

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

}
