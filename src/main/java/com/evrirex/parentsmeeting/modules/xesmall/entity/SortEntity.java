package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;

/**
 * 录播课筛选的一个排序方式（sortList 的一项）
 */
public class SortEntity implements Serializable {
    /** 排序id */
    private String sortId;
    /** 排序名称 */
    private String sortName;
    /** 是否选中 */
    private boolean select;

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
