package com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadfileevent;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;

/**
 * Upload stage: the video file upload failed, with the message.
 */
public class OratorUploadFileFailure {
    private final OratorUploadParam param;
    private final String message;

    public OratorUploadFileFailure(OratorUploadParam param, String message) {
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
