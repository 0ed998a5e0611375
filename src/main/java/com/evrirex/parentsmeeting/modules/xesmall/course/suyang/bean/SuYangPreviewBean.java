package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean;

/**
 * Preview of a literacy course: the page to open.
 */
public class SuYangPreviewBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
