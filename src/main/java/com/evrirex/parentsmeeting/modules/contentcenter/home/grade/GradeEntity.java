/*
 * Plain data model for one grade, with an id, display name, alias, related-grade id, default class
 * and default area, plus a selection flag. It holds a list of child grades of the same type, so
 * grades can nest into a tree of any depth. Every field is read and written through a plain getter
 * and setter. Only the default class id is normalized on read.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.grade;

import java.util.ArrayList;
import java.util.List;

public class GradeEntity {
    private String gradeId;
    private String name;
    private String alias;
    private String similarId;
    private String defaultClassId;
    /**
     * Starts as an empty string rather than null, but setDefaultArea stores whatever it is given,
     * null included.
     */
    private String defaultArea = "";
    private String defaultAreaName = "";
    /**
     * Starts as an empty list, so a fresh grade can be iterated without a null check.
     * setChildGradeList replaces the list reference, so after that call it holds whatever was
     * passed, including null.
     */
    private List<GradeEntity> childGradeList = new ArrayList<>();

    /**
     * Package-private, so classes in this package can read and write it directly as well as
     * through isSelected and setSelected.
     */
    boolean isSelected;

    public GradeEntity() {
    }

    public GradeEntity(String name, String gradeId) {
        this.name = name;
        this.gradeId = gradeId;
    }

    public String getName() {
        return name;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSimilarId() {
        return similarId;
    }

    public void setSimilarId(String similarId) {
        this.similarId = similarId;
    }

    public String getDefaultClassId() {
        // Returns "" when no class id has been set or null was set, so callers always get a
        // non-null string from this getter.
        return null == defaultClassId ? "" : defaultClassId;
    }

    public void setDefaultClassId(String defaultClassId) {
        this.defaultClassId = defaultClassId;
    }

    public String getDefaultArea() {
        return defaultArea;
    }

    public void setDefaultArea(String defaultArea) {
        this.defaultArea = defaultArea;
    }

    public String getDefaultAreaName() {
        return defaultAreaName;
    }

    public void setDefaultAreaName(String defaultAreaName) {
        this.defaultAreaName = defaultAreaName;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<GradeEntity> getChildGradeList() {
        return childGradeList;
    }

    public void setChildGradeList(List<GradeEntity> childGradeList) {
        this.childGradeList = childGradeList;
    }
}
