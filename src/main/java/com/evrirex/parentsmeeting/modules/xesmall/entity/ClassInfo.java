/*
 * A serializable holder for one class's id, remaining seats, the counselor teacher and a flag for
 * showing that teacher.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;

import com.evrirex.ui.entity.coursecard.TeacherEntity;

public class ClassInfo implements Serializable {

    private String id;//班级id

    /**
     * Kept as a String and not parsed here.
     */
    private String leftNum;//剩余人数

    /**
     * Stored as an int; nothing in this class reads its value.
     */
    private int showCounselorTeacher;//内部参数，标识是否展示助教老师

    private TeacherEntity counselor;//助教老师信息

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getShowCounselorTeacher() {
        return showCounselorTeacher;
    }

    public void setShowCounselorTeacher(int showCounselorTeacher) {
        this.showCounselorTeacher = showCounselorTeacher;
    }

    public String getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(String leftNum) {
        this.leftNum = leftNum;
    }

    public TeacherEntity getCounselor() {
        return counselor;
    }

    public void setCounselor(TeacherEntity counselor) {
        this.counselor = counselor;
    }
}
