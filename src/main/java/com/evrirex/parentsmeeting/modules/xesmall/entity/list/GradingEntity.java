package com.evrirex.parentsmeeting.modules.xesmall.entity.list;

/**
 * The grading (placement test) link shown at the top of a course list: its text and target page.
 */
public class GradingEntity {

    private String desc;
    private String url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
