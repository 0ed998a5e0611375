package com.evrirex.parentsmeeting.modules.contentcenter.subject.model;

/**
 * The free-trial preview of a plan, read by Gson from the preview response: the video url to play.
 */
public class PreviewBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
