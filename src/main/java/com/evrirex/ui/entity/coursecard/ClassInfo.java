package com.evrirex.ui.entity.coursecard;

import java.io.Serializable;

/**
 * 班级信息
 */
public class ClassInfo implements Serializable {
    private TeacherEntity counselor;
    private String id;
    private String leftNum;
    private int showCounselorTeacher;

    public TeacherEntity getCounselor() {
        return counselor;
    }

    public void setCounselor(TeacherEntity counselor) {
        this.counselor = counselor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(String leftNum) {
        this.leftNum = leftNum;
    }

    public int getShowCounselorTeacher() {
        return showCounselorTeacher;
    }

    public void setShowCounselorTeacher(int showCounselorTeacher) {
        this.showCounselorTeacher = showCounselorTeacher;
    }
}
