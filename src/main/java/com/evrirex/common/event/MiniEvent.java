package com.evrirex.common.event;

/**
 * 通用的小事件：min 为事件名，其余为随事件携带的参数
 */
public class MiniEvent {
    /** 事件名 */
    private String min;
    private String courseId;
    private String classId;
    private String adId;

    public MiniEvent(String min, String courseId, String classId, String adId) {
        this.min = min;
        this.courseId = courseId;
        this.classId = classId;
        this.adId = adId;
    }

    public String getMin() {
        return min;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getClassId() {
        return classId;
    }

    public String getAdId() {
        return adId;
    }
}
