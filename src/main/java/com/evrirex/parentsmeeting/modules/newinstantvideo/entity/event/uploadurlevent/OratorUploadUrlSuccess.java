package com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadurlevent;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;

/**
 * Upload stage: the uploaded file URLs were submitted.
 */
public class OratorUploadUrlSuccess {
    private final OratorUploadParam data;


    public OratorUploadUrlSuccess(OratorUploadParam data) {
        this.data = data;

    }

    public OratorUploadParam getData() {
        return data;
    }

}
