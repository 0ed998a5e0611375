/*
 * Carries the show and click identifiers for one logged item, each paired with a business-info
 * object, and Gson fills the four fields from the JSON keys given in the @SerializedName
 * annotations. Equality is by value over all four fields, with the two info objects compared
 * through their own equals, so hashCode must keep hashing the same four fields.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class LogMsgEntity implements Serializable {
    @SerializedName("clickId")
    private String clickId;
    @SerializedName("showId")
    private String showId;

    @SerializedName("showBusinessInfo")
    private ShowBusinessInfoEntity showBusinessInfo;
    @SerializedName("clickBusinessInfo")
    private ClickBusinessInfoEntity clickBusinessInfo;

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

    public ShowBusinessInfoEntity getShowBusinessInfo() {
        return showBusinessInfo;
    }

    public void setShowBusinessInfo(ShowBusinessInfoEntity showBusinessInfo) {
        this.showBusinessInfo = showBusinessInfo;
    }

    public ClickBusinessInfoEntity getClickBusinessInfo() {
        return clickBusinessInfo;
    }

    public void setClickBusinessInfo(ClickBusinessInfoEntity clickBusinessInfo) {
        this.clickBusinessInfo = clickBusinessInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LogMsgEntity)) return false;
        LogMsgEntity that = (LogMsgEntity) o;
        // Each negated Objects.equals is true on a mismatch, so the whole expression is true only
        // when all four pairs match; two null ids count as equal, and evaluation stops at the
        // first differing field.
        return !(!Objects.equals(getClickId(), that.getClickId()) ||
                !Objects.equals(getShowId(), that.getShowId()) ||
                !Objects.equals(showBusinessInfo, that.showBusinessInfo) ||
                !Objects.equals(clickBusinessInfo, that.clickBusinessInfo));
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClickId(), getShowId(), showBusinessInfo, clickBusinessInfo);
    }
}
