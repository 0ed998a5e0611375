package com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadfileevent;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadParam;

/**
 * Upload stage: the video file was uploaded.
 */
public class OratorUploadFileSuccess {
    private final OratorUploadParam data;


    public OratorUploadFileSuccess(OratorUploadParam data) {
        this.data = data;

    }

    public OratorUploadParam getData() {
        return data;
    }

}
