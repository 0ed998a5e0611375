package com.evrirex.common.entity;

/**
 * 身份提醒弹窗的文案配置
 */
public class RoleWarningEntity {
    private String normalTitle;
    private String normalDesc;

    public String getNormalTitle() {
        return normalTitle;
    }

    public void setNormalTitle(String normalTitle) {
        this.normalTitle = normalTitle;
    }

    public String getNormalDesc() {
        return normalDesc;
    }

    public void setNormalDesc(String normalDesc) {
        this.normalDesc = normalDesc;
    }
}
