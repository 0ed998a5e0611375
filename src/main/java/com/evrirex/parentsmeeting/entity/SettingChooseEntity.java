package com.evrirex.parentsmeeting.entity;

import java.util.List;

/**
 * One choice of the setting choice list (an identity, a grade, a province or city): its name, its
 * code, and for a province the cities under it.
 */
public class SettingChooseEntity {
    /** 名称 */
    private String name;
    /** 代码 */
    private String value;
    /** 是否有下一级 */
    private boolean hasChild;
    /** 下一级 */
    private List<SettingChooseEntity> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public List<SettingChooseEntity> getChildren() {
        return children;
    }

    public void setChildren(List<SettingChooseEntity> children) {
        this.children = children;
    }
}
