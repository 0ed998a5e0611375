package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * Parameters of the recommended-course request of a course detail page.
 */
public class RecommendParamsEntity {

    private String stuId;
    private String courseId;
    private String gradeId;
    private String subjectId;
    private String teacherIds;

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTeacherIds() {
        return teacherIds;
    }
}
