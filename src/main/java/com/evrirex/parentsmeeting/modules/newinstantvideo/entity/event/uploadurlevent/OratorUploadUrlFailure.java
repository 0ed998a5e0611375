package com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadurlevent;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;

/**
 * Upload stage: submitting the uploaded file URLs failed, with the message.
 */
public class OratorUploadUrlFailure {
    private final OratorUploadParam data;
    private final String message;

    public OratorUploadUrlFailure(OratorUploadParam data, String message) {
        this.data = data;
        this.message = message;
    }

    public OratorUploadParam getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
