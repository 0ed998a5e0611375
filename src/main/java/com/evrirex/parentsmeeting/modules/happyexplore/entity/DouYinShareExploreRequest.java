package com.evrirex.parentsmeeting.modules.happyexplore.entity;

/**
 * 抖音分享成功后的统计请求体（按成员名转成 JSON）：课程、场次、魔方与分享类型
 */
public class DouYinShareExploreRequest {
    private int courseId;
    private int planId;
    private int cubeId;
    private int shareType;

    public DouYinShareExploreRequest(int courseId, int planId, int cubeId, int shareType) {
        this.courseId = courseId;
        this.planId = planId;
        this.cubeId = cubeId;
        this.shareType = shareType;
    }
}
