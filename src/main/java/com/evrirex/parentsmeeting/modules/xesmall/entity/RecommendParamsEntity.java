package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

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

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = String.valueOf(subjectId);
    }

    /**
     * 主讲老师的 id 以逗号连接，例如 101、102 得 "101,102"
     */
    public void setMainTeacherList(List<CourseMallTeacherEntity> mainTeacherList) {
        StringBuilder ids = new StringBuilder();
        if (mainTeacherList != null) {
            for (CourseMallTeacherEntity teacher : mainTeacherList) {
                if (teacher != null) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(teacher.getTeacherId());
                }
            }
        }
        this.teacherIds = ids.toString();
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
