package com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;

/**
 * EventBus event: the upload of an oration video has started, with its parameters.
 */
public class OratorUploadStartEvent {
    private final OratorUploadParam data;

    public OratorUploadStartEvent(OratorUploadParam data) {
        this.data = data;
    }

    public OratorUploadParam getData() {
        return data;
    }
}
