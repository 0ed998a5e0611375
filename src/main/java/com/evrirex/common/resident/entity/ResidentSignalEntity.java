package com.evrirex.common.resident.entity;

/**
 * 常驻通知的更新信令
 */
public class ResidentSignalEntity {
    /** 课程有变化为 1 */
    public int courseChange;
    /** 任务有变化为 1 */
    public int taskChange;
}
