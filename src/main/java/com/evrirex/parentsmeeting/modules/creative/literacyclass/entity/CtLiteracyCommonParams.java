package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

/**
 * Common statistics parameters of the detail page.
 */
public class CtLiteracyCommonParams {
    private String origin;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
