package com.evrirex.base.live.framework.http.bean;


/**
 * State of the live class at enter time.
 */
public class LiveStatus {

    /**
     * 1 means the stream of the main teacher, other values the tutor stream.
     */
    private int streamMode;
    private int classroomStatus;
    private boolean isAccompany;
    private boolean isStartClass;

    public int getStreamMode() {
        return streamMode;
    }

    public void setStreamMode(int streamMode) {
        this.streamMode = streamMode;
    }

    public int getClassroomStatus() {
        return classroomStatus;
    }

    public boolean isAccompany() {
        return isAccompany;
    }

    public boolean isStartClass() {
        return isStartClass;
    }
}
