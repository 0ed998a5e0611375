package com.evrirex.parentsmeeting.modules.freecourse.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一节免费课：课程 id 与名称、学科、年级（取自请求的筛选条件）、专题 id、是否锁定和授课老师
 * Serializable，因为点开课程时整个实体随 Intent 传给播放页
 */
public class FreeCourseEntity implements Serializable {

    private String courseId;
    private String courseName;
    private String subjectId;
    private String subjectName;
    private String gradeId;
    private String topicId;
    private boolean lock;
    /**
     * 解析时逐个加入老师，所以一开始就是空列表
     */
    private List<TeacherGroupEntity> lstTeacherGroup = new ArrayList<>();

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public List<TeacherGroupEntity> getLstTeacherGroup() {
        return lstTeacherGroup;
    }

    public void setLstTeacherGroup(List<TeacherGroupEntity> lstTeacherGroup) {
        this.lstTeacherGroup = lstTeacherGroup;
    }

    /**
     * 授课老师的名字，按列表顺序以逗号连接
     */
    public String getTeacherGroupNickNames() {
        StringBuilder builder = new StringBuilder();
        for (TeacherGroupEntity group : lstTeacherGroup) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(group.teacherName);
        }
        return builder.toString();
    }

    /**
     * 一位授课老师：头像地址和名字
     */
    public static class TeacherGroupEntity implements Serializable {
        public String headImgUrl = "";
        public String teacherName = "";

        public TeacherGroupEntity(String headImgUrl, String teacherName) {
            this.headImgUrl = headImgUrl;
            this.teacherName = teacherName;
        }
    }
}
