package com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;

/**
 * EventBus event: the upload of an oration video failed, with its parameters and the message.
 */
public class OratorUploadFailureEvent {
    private final OratorUploadParam param;
    private final String message;

    public OratorUploadFailureEvent(OratorUploadParam param, String message) {
        this.param = param;
        this.message = message;
    }

    public OratorUploadParam getParam() {
        return param;
    }

    public String getMessage() {
        return message;
    }
}
