/*
 * Holds one week's state: selected and in-use flags, an index, and a list of DayEntity items.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.util.ArrayList;
import java.util.List;

public class WeekEntity {

    private boolean isSelect;
    private boolean isInUse;
    private int index;
    /**
     * Starts as an empty list rather than null; the getter returns this same list, so callers
     * adding days change the week directly, and setLstDayEntity replaces it, null included.
     */
    private List<DayEntity> lstDayEntity = new ArrayList<DayEntity>();

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public List<DayEntity> getLstDayEntity() {
        return lstDayEntity;
    }

    public void setLstDayEntity(List<DayEntity> lstDayEntity) {
        this.lstDayEntity = lstDayEntity;
    }

    public boolean isInUse() {
        return isInUse;
    }

    public void setInUse(boolean isInUse) {
        this.isInUse = isInUse;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
