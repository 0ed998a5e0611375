/*
 * Holds one playback metadata event that Gson reads from JSON, where the "ActionTs" and "category"
 * keys fill the timestamp and category code. It also carries a free-form properties object and
 * flags and counters that callers set during playback. compareTo sorts events by timestamp, and
 * getJSONObject returns the properties as an org.json object.
 */
package com.evrirex.base.live.framework.playback.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class MetaDataEvent extends TimePeriod implements Comparable<MetaDataEvent> {
    @SerializedName("ActionTs")
    private long actionTs;
    @SerializedName("category")
    private int ircType;
    private JsonObject properties;

    public long actionDuration;
    private boolean isAnswered;

    private boolean endPoint = false;
    private int times = 0;
    private boolean hasEnd = false;
    private String fid;
    private boolean hasAdd = false;

    public int getIrcType() {
        return ircType;
    }

    public void setIrcType(int ircType) {
        this.ircType = ircType;
    }

    public JsonObject getProperties() {
        return properties;
    }

    /**
     * Converts by turning the Gson tree into text and parsing it with org.json, so each call
     * returns a new object separate from properties. A null properties gives an empty object.
     */
    public JSONObject getJSONObject() throws org.json.JSONException{
        if (properties == null) {
            return new JSONObject();
        } else {
            return new JSONObject(properties.toString());
        }
    }

    public void setProperties(JsonObject properties) {
        this.properties = properties;
    }

    public long getActionTs() {
        return actionTs;
    }

    public void setActionTs(long actionTs) {
        this.actionTs = actionTs;
    }

    public void setEndPoint(boolean endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Sorts ascending by actionTs from the difference of the two timestamps cast to int, e.g. 1000
     * against 1500 gives -500, so the earlier event comes first.
     */
    @Override
    public int compareTo(MetaDataEvent o) {
        return (int) (getActionTs() - o.getActionTs());
    }

    public long getActionDuration() {
        return actionDuration;
    }

    public void setActionDuration(long actionDuration) {
        this.actionDuration = actionDuration;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getTimes() {
        return times;
    }

    public void setHasEnd(boolean hasEnd) {
        this.hasEnd = hasEnd;
    }

    public boolean isHasEnd() {
        return hasEnd;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public boolean isHasAdd() {
        return hasAdd;
    }

    public void setHasAdd(boolean hasAdd) {
        this.hasAdd = hasAdd;
    }
}
