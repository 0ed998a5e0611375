package com.evrirex.common.resident.entity;

/**
 * 常驻通知点击的统计与跳转参数
 */
public class NotificationStatistics {
    /** 0 课程，1 任务入口 */
    public int type;
    /** 点击位置 */
    public int index;
    /** 课程 id */
    public String id;
    /** 课程状态：1 未开始，2 上课中 */
    public int courseStat;
    /** 课程跳转的 key */
    public String jumpKey;
    /** 任务入口类型 */
    public String entryType;

    public NotificationStatistics() {
    }

    public NotificationStatistics(int type, int index, String courseId, int courseStat, String jumpKey) {
        this.type = type;
        this.index = index;
        this.id = courseId;
        this.courseStat = courseStat;
        this.jumpKey = jumpKey;
    }

    public NotificationStatistics(int type, int index, String entryType) {
        this.type = type;
        this.index = index;
        this.entryType = entryType;
    }

    @Override
    public String toString() {
        return "NotificationStatistics{" +
                "type=" + type +
                ", index=" + index +
                ", id='" + id + '\'' +
                ", courseStat=" + courseStat +
                ", jumpKey='" + jumpKey + '\'' +
                ", entryType='" + entryType + '\'' +
                '}';
    }
}
