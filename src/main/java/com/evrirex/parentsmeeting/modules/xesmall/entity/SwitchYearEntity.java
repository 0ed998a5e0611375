package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * A year filter of the order list: the name shown and the value sent as the filter.
 */
public class SwitchYearEntity {

    private String displayName;
    private int filterNum;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getFilterNum() {
        return filterNum;
    }

    public void setFilterNum(int filterNum) {
        this.filterNum = filterNum;
    }
}
