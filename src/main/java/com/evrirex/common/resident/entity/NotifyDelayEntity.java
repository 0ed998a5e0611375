package com.evrirex.common.resident.entity;

/**
 * 常驻通知下次刷新的时间
 */
public class NotifyDelayEntity {
    /** 触发刷新的课程 */
    public String courseId;
    /** 1 课程开始，2 课程结束 */
    public int refreshType;
    /** 距下次刷新的秒数 */
    public long delaySecond;
}
