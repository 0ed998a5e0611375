package com.evrirex.common.resident.entity;

/**
 * 常驻通知的任务入口
 */
public class NotificationTaskItem {
    /** 入口类型 */
    public int entryType;
    public String title;
    /** 数量，小于 0 不显示 */
    public int num;
    /** 图标地址 */
    public String img;
    /** 跳转协议 */
    public String href;
    /** 图标是否已下载 */
    public boolean download;
}
