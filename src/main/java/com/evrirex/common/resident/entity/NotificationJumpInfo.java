package com.evrirex.common.resident.entity;

/**
 * 常驻通知课程项的跳转信息
 */
public class NotificationJumpInfo {
    /** 跳转协议 */
    public String href;
    /** 向服务端换取实际跳转地址的 key */
    public String jumpKey;
}
