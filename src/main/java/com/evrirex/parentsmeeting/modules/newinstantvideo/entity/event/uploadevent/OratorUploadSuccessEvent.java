package com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;

/**
 * EventBus event: the oration video and its URLs were submitted. obj is what the submission
 * answered (the parsed entity of a scene upload, or the raw response of a plan upload); for a
 * plan upload the raw response is the gold value ("-1" when the gold was already earned).
 */
public class OratorUploadSuccessEvent {
    private final OratorUploadParam data;
    private final Object obj;
    private String gold;

    public OratorUploadSuccessEvent(OratorUploadParam data, Object obj) {
        this.data = data;
        this.obj = obj;
    }

    public OratorUploadSuccessEvent(OratorUploadParam data, String response) {
        this.data = data;
        this.obj = response;
        this.gold = response;
    }

    public OratorUploadParam getData() {
        return data;
    }

    public Object getObj() {
        return obj;
    }

    public String getGold() {
        return gold;
    }
}
