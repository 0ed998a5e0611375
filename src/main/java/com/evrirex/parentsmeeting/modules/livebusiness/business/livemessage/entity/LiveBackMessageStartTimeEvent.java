package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity;

/**
 * Event bus message about a playback's times: type 1 carries the time (seconds) the class began
 * in the video, from which the chat record is replayed.
 */
public class LiveBackMessageStartTimeEvent {
    private int type;
    private long gotoClassTime;

    public LiveBackMessageStartTimeEvent(int type, long gotoClassTime) {
        this.type = type;
        this.gotoClassTime = gotoClassTime;
    }

    public int getType() {
        return type;
    }

    public long getGotoClassTime() {
        return gotoClassTime;
    }
}
