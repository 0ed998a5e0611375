package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

/**
 * Answer of the live status check of a feed item: its business type now ("99" when the live
 * has become a replay) and the tag text to show.
 */
public class LiveStatusBean {
    private String businessType;
    private String txt;

    public String getBusinessType() {
        return businessType;
    }

    public String getTxt() {
        return txt;
    }
}
