/*
 * Serializable data holder for one grade option: display name, grade id, alias, default class,
 * default area id and name, a similar id, a nested list of child grades, and selection, jump and
 * show-type flags. Apart from the two derived checks and the null-safe class id getter, the
 * accessors read and write fields with no extra logic.
 */
package com.evrirex.common.business.grade;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XesGradeEntity implements Serializable {
    private String name;
    private String gradeId;
    private String alias;
    private String defaultClassId;
    /**
     * Public, and also exposed through isSelected()/setSelected(); both paths touch the same
     * field.
     */
    public boolean isSelected;
    //默认选中地区的id
    private String defaultArea = "";
    /**
     * Starts as an empty string rather than null, as defaultArea does, so a fresh entity reports
     * "" for both.
     */
    private String defaultAreaName = "";
    private String similarId;
    /**
     * Starts as an empty list, so the getter returns a list unless setChildGradeList is given
     * null.
     */
    private List<XesGradeEntity> childGradeList = new ArrayList<>();

    private String shouldJump;

    public XesGradeEntity() {

    }

    public XesGradeEntity(String name, String gradeId) {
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

    /**
     * The only getter here that maps null to "", so callers can compare the class id without a
     * null check.
     */
    public String getDefaultClassId() {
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

    public List<XesGradeEntity> getChildGradeList() {
        return childGradeList;
    }

    public void setChildGradeList(List<XesGradeEntity> childGradeList) {
        this.childGradeList = childGradeList;
    }

    public String getShouldJump() {
        return shouldJump;
    }

    public void setShouldJump(String shouldJump) {
        this.shouldJump = shouldJump;
    }

    /**
     * True only when shouldJump is exactly "1"; null, "", "0" or any other text give false, and
     * TextUtils.equals accepts null.
     */
    public boolean isShouldJump(){
        return TextUtils.equals("1", shouldJump);
    }

    private int showType;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * True when showType is 0, which is also the int default, so an entity whose showType was
     * never set counts as hidden.
     */
    public boolean isHide(){
        return showType == 0;
    }
}
