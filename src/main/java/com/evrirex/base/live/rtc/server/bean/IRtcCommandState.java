package com.evrirex.base.live.rtc.server.bean;

/**
 * A stream switch for one student: rtcSwitch holds the bits of RtcCommand.
 */
public class IRtcCommandState {

    private long stuId;
    private int rtcSwitch;

    public long getStuId() {
        return stuId;
    }

    public void setStuId(long stuId) {
        this.stuId = stuId;
    }

    public int getRtcSwitch() {
        return rtcSwitch;
    }

    public void setRtcSwitch(int rtcSwitch) {
        this.rtcSwitch = rtcSwitch;
    }

    @Override
    public String toString() {
        return "IRtcCommandState{stuId=" + stuId + ", rtcSwitch=" + rtcSwitch + '}';
    }
}
