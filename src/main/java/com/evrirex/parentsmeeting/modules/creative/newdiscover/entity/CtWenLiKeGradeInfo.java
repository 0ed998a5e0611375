/*
 * One selectable grade. Its id and name have no setters and come from parsing, while hasSelect
 * starts false and is toggled through its setter.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

public class CtWenLiKeGradeInfo {
    private int gradeId;
    private String gradeName;
    private boolean hasSelect = false;

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }
}
