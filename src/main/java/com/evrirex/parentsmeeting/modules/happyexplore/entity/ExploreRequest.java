package com.evrirex.parentsmeeting.modules.happyexplore.entity;

/**
 * 拉取上传页配置的请求体（按成员名转成 JSON）
 */
public class ExploreRequest {
    private int courseId;
    private int planId;
    private int cubeId;
    private int classId;
    private String from;
    private int originId;
    private int stuCouId;

    public ExploreRequest(int courseId, int planId, int cubeId, int classId, String from, int originId, int stuCouId) {
        this.courseId = courseId;
        this.planId = planId;
        this.cubeId = cubeId;
        this.classId = classId;
        this.from = from;
        this.originId = originId;
        this.stuCouId = stuCouId;
    }
}
