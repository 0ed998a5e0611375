package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

/**
 * 成长档案中的一讲：场次名称与是否选中（0 未选中）；可复制出一份改选中状态
 */
public class OratorOrationRecord implements Cloneable {
    private String planSortName;
    private int selected;

    public String getPlanSortName() {
        return planSortName;
    }

    public void setPlanSortName(String planSortName) {
        this.planSortName = planSortName;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public OratorOrationRecord clone() {
        try {
            return (OratorOrationRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
