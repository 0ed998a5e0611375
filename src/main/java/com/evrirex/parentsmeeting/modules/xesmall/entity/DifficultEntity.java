package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;

/**
 * 课程难度筛选的一项；带 actionUrl 的难度点击后跳转说明页
 */
public class DifficultEntity implements Serializable {
    /** 难度id */
    private String difficultId;
    /** 难度名称 */
    private String name;
    /** 难度说明跳转地址 */
    private String actionUrl;
    /** 是否选中 */
    private boolean select;

    public DifficultEntity(String difficultId, String name) {
        this.difficultId = difficultId;
        this.name = name;
    }

    public String getDifficultId() {
        return difficultId;
    }

    public void setDifficultId(String difficultId) {
        this.difficultId = difficultId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
