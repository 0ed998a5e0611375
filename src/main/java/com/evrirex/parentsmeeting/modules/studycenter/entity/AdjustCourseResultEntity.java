package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.io.Serializable;

/**
 * The result of a course or plan change: status 1 means it went through, msg is the text to show.
 * The pages fill courseId, oldCourseId, newCourseId and type (1, 2 or 3, the kind of change) before
 * handing the entity on in a Bundle, so it is Serializable.
 */
public class AdjustCourseResultEntity implements Serializable {
    public String courseId;
    public String oldCourseId;
    public String newCourseId;
    public int type;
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
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
