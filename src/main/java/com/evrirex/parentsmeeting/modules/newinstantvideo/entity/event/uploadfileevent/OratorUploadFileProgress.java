package com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadfileevent;

/**
 * Upload stage: progress of the video file upload, in percent.
 */
public class OratorUploadFileProgress {
    private final int progress;

    public OratorUploadFileProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
