package com.evrirex.parentsmeeting.modules.xesmall.course.entity;

import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程筛选页的一组筛选（"sifts" 的一项）：名称、类型和其下的筛选集合；多于一个集合时为多选
 */
public class FilterEntity implements Serializable {
    /** 筛选名称 */
    private String name;
    /** 筛选类型 */
    private String type;
    /** 筛选集合 */
    private List<CourseFilterSetEntity> subjectList;
    /** 是否多选 */
    private boolean multy;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CourseFilterSetEntity> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<CourseFilterSetEntity> subjectList) {
        this.subjectList = subjectList;
    }

    public boolean isMulty() {
        return multy;
    }

    public void setMulty(boolean multy) {
        this.multy = multy;
    }
}
