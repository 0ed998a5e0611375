/*
 * Holds the chosen course filters: a grade list, a sort list, a live-course flag, a terms id
 * string and an untyped object.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.ArrayList;
import java.util.List;

public class CourseFilterEntity {
    /**
     * The grade list can only be set here, because there is no setter for it.
     */
    public CourseFilterEntity(List<GradeEntity> gradeEntity){
        this.gradeEntity = gradeEntity;
    }
    private List<GradeEntity> gradeEntity;//年级集合
    private ArrayList<SortEntity> sortEntitys;//类型集合
    private boolean islive;//是不是直播课

    public List<GradeEntity> getGradeEntity() {
        return gradeEntity;
    }

    public ArrayList<SortEntity> getSortEntitys() {
        return sortEntitys;
    }

    public void setSortEntitys(ArrayList<SortEntity> sortEntitys) {
        this.sortEntitys = sortEntitys;
    }

    /**
     * Typed as Object, so readers must cast it to whatever type was stored.
     */
    private Object object;
    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public boolean getIsLive() {
        return islive;
    }

    public void setIsLive(boolean islive) {
        this.islive = islive;
    }

    /**
     * Kept as a single String id and not split here.
     */
    private String terms;//选中的学习计划id

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }
}
