package com.evrirex.base.live.framework.http.response;

import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;

import java.util.List;

/**
 * Response of the playback metadata request: the events of the playback timeline.
 */
public class MetaDataEntity {

    public List<MetaDataEvent> event;
    /**
     * File id of the section video the events belong to.
     */
    private String fid;

    public List<MetaDataEvent> getEvent() {
        return event;
    }

    public void setEvent(List<MetaDataEvent> event) {
        this.event = event;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
