/*
 * Extra data attached to a KqInfo: an Award, a title and an id. Only outdoorId is renamed, and it
 * is read from the JSON key outdoor_id; award and title match keys by field name.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

import com.google.gson.annotations.SerializedName;

public class ExtensionInfo {

    private Award award;
    @SerializedName("outdoor_id")
    private String outdoorId;
    private String title;

    public Award getAward() {
        return award;
    }

    public void setAward(Award award) {
        this.award = award;
    }

    public String getOutdoorId() {
        return outdoorId;
    }

    public void setOutdoorId(String outdoorId) {
        this.outdoorId = outdoorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
