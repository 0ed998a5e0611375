package com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail;

import java.io.Serializable;

/**
 * Description : 老师详情页的一个标签页（名称与类型）
 */
public class TeacherDetailTabEntity implements Serializable {
    /** 标签名称 */
    private String name;
    /** 标签类型，决定显示的页面 */
    private int type;
    /** 是否选中 */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
