package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.evrirex.common.business.grade.XesGradeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * com.evrirex.parentsmeeting.modules.xesmall.entity
 * 年级  科目实体类
 */
public class MallSubjectEntity implements Serializable{
    private String name;
    /**
     * Starts as an empty list, so getCourseMallList is non-null on a new object. setCourseMallList
     * can still replace it with null.
     */
    private List<CourseMallEntity> courseMallList = new ArrayList<>();
    private String alias;
    /**
     * Serializing this object also serializes gradeEntity and every CourseMallEntity in the list.
     * Each must be Serializable at runtime, or a NotSerializableException is thrown.
     */
    private XesGradeEntity gradeEntity;
    private String classId;
    private boolean isSelect;

    /**
     * classId has no setter, so it keeps the value given here.
     */
    public MallSubjectEntity(String name,String classid) {
        this.name = name;
        this.classId = classid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public XesGradeEntity getGradeEntity() {
        return gradeEntity;
    }

    public void setGradeEntity(XesGradeEntity gradeEntity) {
        this.gradeEntity = gradeEntity;
    }

    public String getClassId() {
        return classId;
    }

    public List<CourseMallEntity> getCourseMallList() {
        return courseMallList;
    }

    public void setCourseMallList(List<CourseMallEntity> courseMallList) {
        this.courseMallList = courseMallList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
