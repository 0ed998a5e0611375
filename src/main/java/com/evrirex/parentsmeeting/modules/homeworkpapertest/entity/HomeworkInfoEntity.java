package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import java.io.Serializable;

/**
 * 一份作业的试题数据（JSON 串），按课程、场次与作业保存，供页面之间传递大数据
 */
public class HomeworkInfoEntity implements Serializable {
    public String courseId;
    public String planId;
    public String homeworkId;
    public String data;

    public HomeworkInfoEntity(String courseId, String planId, String homeworkId, String data) {
        this.courseId = courseId;
        this.planId = planId;
        this.homeworkId = homeworkId;
        this.data = data;
    }
}
