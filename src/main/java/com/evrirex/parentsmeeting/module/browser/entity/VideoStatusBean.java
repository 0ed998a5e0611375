package com.evrirex.parentsmeeting.module.browser.entity;

/**
 * Posted on the EventBus when a page shows or hides the home video: status 1 plays it, any
 * other status pauses it.
 */
public class VideoStatusBean {
    private int status;

    public VideoStatusBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
