package com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail;

import java.io.Serializable;

/**
 * Description : 老师详情各页共用的老师id与老师类型
 */
public class TeacherInfoEntity implements Serializable {
    private String teacherId;
    private int teaherType;

    public TeacherInfoEntity(String teacherId, int teaherType) {
        this.teacherId = teacherId;
        this.teaherType = teaherType;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public int getTeaherType() {
        return teaherType;
    }
}
