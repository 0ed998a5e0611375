package com.evrirex.parentsmeeting.modules.quickhandwriting.entity;

/**
 * 年级筛选的一项：年级 id、名称、flag（与年级 id 一起确定一个年级）和是否选中
 */
public class GradeEntity {
    private String gradeId;
    private String name;
    private int flag;
    private boolean select;

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
