package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

/**
 * 经 EventBus 发给作业页面的事件：事件名（如 "submit"）与附带的数据
 */
public class SubscribeEventEntity {
    public String event;
    public EventData data;

    /**
     * 事件数据：b 为开关值（"submit" 时表示是否显示提交按钮）
     */
    public static class EventData {
        public boolean b;
    }
}
