package com.evrirex.parentsmeeting.modules.xesmall.course.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 老师列表一页：老师总数与本页老师
 */
public class TeacherListEntity implements Serializable {
    /** 老师总数 */
    private int total;
    /** 本页老师 */
    private List<TeacherInfoEntity> teacherList = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TeacherInfoEntity> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherInfoEntity> teacherList) {
        this.teacherList = teacherList;
    }
}
