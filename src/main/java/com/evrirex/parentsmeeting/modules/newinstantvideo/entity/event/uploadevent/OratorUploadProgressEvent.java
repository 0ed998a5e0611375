package com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent;

/**
 * EventBus event: upload progress of the pending oration video, in percent.
 */
public class OratorUploadProgressEvent {
    private final int pencent;

    public OratorUploadProgressEvent(int pencent) {
        this.pencent = pencent;
    }

    public int getPencent() {
        return pencent;
    }
}
