package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import java.io.Serializable;

/**
 * 作业页面之间传递的公共参数（课程、场次、班级、学科、作业、traceId 等），随 Intent 以 Serializable 传递
 */
public class HomeworkPublicParams implements Serializable {
    private String courseId;
    private String planId;
    private String classId;
    private String subjectId;
    private String workId;
    private String traceId;
    private String originPlanId;
    private String catalogId;
    private String termId;
    private String gradeId;

    public HomeworkPublicParams(String courseId, String planId, String classId, String subjectId, String workId, String traceId) {
        this.courseId = courseId;
        this.planId = planId;
        this.classId = classId;
        this.subjectId = subjectId;
        this.workId = workId;
        this.traceId = traceId;
    }

    public HomeworkPublicParams(String courseId, String planId, String classId, String subjectId, String workId, String traceId,
                                String originPlanId, String catalogId, String termId, String gradeId) {
        this(courseId, planId, classId, subjectId, workId, traceId);
        this.originPlanId = originPlanId;
        this.catalogId = catalogId;
        this.termId = termId;
        this.gradeId = gradeId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getClassId() {
        return classId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getWorkId() {
        return workId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getOriginPlanId() {
        return originPlanId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getTermId() {
        return termId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }
}
