package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * Whether a course may change its plan now: status 1 allows it; any other status comes with the message to show.
 */
public class AdjustCourseStatusEntity {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** The answer's "data", as text. */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
