package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

/**
 * 讲解页列表的主题行：场次序号名、场次名与主题（加载前三者都为 null 的占位行）
 */
public class OrationTopicWrapper {
    private String planSortName;
    private String planName;
    private OrationTopic data;

    public OrationTopicWrapper(String planSortName, String planName, OrationTopic data) {
        this.planSortName = planSortName;
        this.planName = planName;
        this.data = data;
    }

    public String getPlanSortName() {
        return planSortName;
    }

    public String getPlanName() {
        return planName;
    }

    public OrationTopic getData() {
        return data;
    }
}
