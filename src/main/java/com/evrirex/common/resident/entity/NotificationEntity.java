package com.evrirex.common.resident.entity;

import java.util.List;

/**
 * 常驻通知数据
 */
public class NotificationEntity {
    /** 样式配置 */
    public Config config;
    /** 课程列表 */
    public List<NotificationCourseItem> courseList;
    /** 任务入口 */
    public List<NotificationTaskItem> taskList;
    /** 刷新时附加的随机延时上限（秒） */
    public int randomTime;

    public static class Config {
        /** 模板 id */
        public int id;
    }
}
