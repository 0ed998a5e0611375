package com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail;

import com.evrirex.ui.entity.coursecard.TeacherEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Description : 老师动态（老师信息与动态列表）
 */
public class TeacherDynamicEntity implements Serializable {
    /** 动态总数 */
    private int total;
    /** 老师 */
    private TeacherEntity base;
    /** 动态列表 */
    private List<TeacherDynamicListEntity> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public TeacherEntity getBase() {
        return base;
    }

    public void setBase(TeacherEntity base) {
        this.base = base;
    }

    public List<TeacherDynamicListEntity> getList() {
        return list;
    }

    public void setList(List<TeacherDynamicListEntity> list) {
        this.list = list;
    }
}
