package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 上课时间筛选的一项（如“周一”），其下是时间段子项（如“上午”）
 */
public class TimeEntity implements Serializable {
    /** 时间id */
    private String id;
    /** 时间名称 */
    private String name;
    /** 是否选中 */
    private boolean select;
    /** 子时间段 */
    private List<TimeEntity> childTimeList;

    public TimeEntity(String id, String name) {
        this.id = id;
        this.name = name;
        this.childTimeList = new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<TimeEntity> getChildTimeList() {
        return childTimeList;
    }

    public void setChildTimeList(List<TimeEntity> childTimeList) {
        this.childTimeList = childTimeList;
    }
}
