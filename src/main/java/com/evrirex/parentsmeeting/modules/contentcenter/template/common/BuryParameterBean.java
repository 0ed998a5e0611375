package com.evrirex.parentsmeeting.modules.contentcenter.template.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Bury (tracking) data carried by a template section or item: the click and show event ids and
 * the public, click and show parameter maps that go with them. SectionBuryHelper and
 * TemplateEntityBuryUtil read and merge these maps. In the section JSON the maps are "public",
 * "click" and "show". The maps are raw: callers read them as String-to-String or
 * String-to-Object maps.
 */
public class BuryParameterBean implements Serializable {
    private String clickId;
    private String showId;
    @SerializedName("public")
    private Map publicParameter;
    @SerializedName("click")
    private Map clickParameter;
    @SerializedName("show")
    private Map showParameter;

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public Map getPublicParameter() {
        return publicParameter;
    }

    public void setPublicParameter(Map publicParameter) {
        this.publicParameter = publicParameter;
    }

    public Map getClickParameter() {
        return clickParameter;
    }

    public void setClickParameter(Map clickParameter) {
        this.clickParameter = clickParameter;
    }

    public Map getShowParameter() {
        return showParameter;
    }

    public void setShowParameter(Map showParameter) {
        this.showParameter = showParameter;
    }
}
