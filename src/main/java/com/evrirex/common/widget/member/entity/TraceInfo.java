package com.evrirex.common.widget.member.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 会员入口的埋点信息：点击时上报的事件 id 与类型
 */
public class TraceInfo {
    @SerializedName("event_id")
    private String eventId;
    private int type;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
