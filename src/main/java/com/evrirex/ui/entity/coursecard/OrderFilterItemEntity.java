package com.evrirex.ui.entity.coursecard;

import java.io.Serializable;

/**
 * 筛选项
 */
public class OrderFilterItemEntity implements Serializable {
    private int alias;
    private String id;
    private String name;
    private String paramKeyName;
    private int position;
    private String showName;
    private boolean canCheckFlage;
    private boolean checked;
    private boolean multy;
    private boolean showClose;
    private String similarId;
    /** 1: a row of its own across the filter grid (CourseSubjectFilterPager.setSpanSizeLookup) */
    private int itemType;

    public int getAlias() {
        return alias;
    }

    public void setAlias(int alias) {
        this.alias = alias;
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

    public String getParamKeyName() {
        return paramKeyName;
    }

    public void setParamKeyName(String paramKeyName) {
        this.paramKeyName = paramKeyName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public boolean isCanCheckFlage() {
        return canCheckFlage;
    }

    public void setCanCheckFlage(boolean canCheckFlage) {
        this.canCheckFlage = canCheckFlage;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isMulty() {
        return multy;
    }

    public void setMulty(boolean multy) {
        this.multy = multy;
    }

    public boolean isShowClose() {
        return showClose;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setSimilarId(String similarId) {
        this.similarId = similarId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
