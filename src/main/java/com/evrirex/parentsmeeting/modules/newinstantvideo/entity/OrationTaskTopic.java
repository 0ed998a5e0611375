package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;

/**
 * 一讲任务与请求它得到的主题，一起交给页面
 */
public class OrationTaskTopic implements Serializable {
    private OrationTopic topic;
    private OrationTask task;

    public OrationTaskTopic(OrationTopic topic, OrationTask task) {
        this.topic = topic;
        this.task = task;
    }

    public OrationTopic getTopic() {
        return topic;
    }

    public OrationTask getTask() {
        return task;
    }
}
