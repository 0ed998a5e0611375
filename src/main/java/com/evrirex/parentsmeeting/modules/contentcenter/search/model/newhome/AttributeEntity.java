package com.evrirex.parentsmeeting.modules.contentcenter.search.model.newhome;

import java.io.Serializable;

/**
 * Description : 课程的属性集合
 */
public class AttributeEntity implements Serializable {
    /** 年级 */
    private CourseAttributeEntity grade;
    /** 学科 */
    private CourseAttributeEntity subject;
    /** 省份 */
    private CourseAttributeEntity province;
    /** 难度 */
    private CourseAttributeEntity difficulty;
    /** 课程类型 */
    private CourseAttributeEntity mtype;
    /** 学期 */
    private CourseAttributeEntity term;

    public CourseAttributeEntity getGrade() {
        return grade;
    }

    public void setGrade(CourseAttributeEntity grade) {
        this.grade = grade;
    }

    public CourseAttributeEntity getSubject() {
        return subject;
    }

    public void setSubject(CourseAttributeEntity subject) {
        this.subject = subject;
    }

    public CourseAttributeEntity getProvince() {
        return province;
    }

    public void setProvince(CourseAttributeEntity province) {
        this.province = province;
    }

    public CourseAttributeEntity getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(CourseAttributeEntity difficulty) {
        this.difficulty = difficulty;
    }

    public CourseAttributeEntity getMtype() {
        return mtype;
    }

    public void setMtype(CourseAttributeEntity mtype) {
        this.mtype = mtype;
    }

    public CourseAttributeEntity getTerm() {
        return term;
    }

    public void setTerm(CourseAttributeEntity term) {
        this.term = term;
    }
}
