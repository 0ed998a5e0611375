package com.evrirex.common.resident.entity;

/**
 * 服务端返回的课程跳转信息
 */
public class NotificationJumpEntity {
    /** 课程状态，2 为上课中 */
    public int courseStat;
    public String jumpUrl;
}
