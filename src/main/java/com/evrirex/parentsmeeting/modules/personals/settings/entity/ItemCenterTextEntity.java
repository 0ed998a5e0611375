package com.evrirex.parentsmeeting.modules.personals.settings.entity;

/**
 * 居中文字的一行（如退出登录）
 */
public class ItemCenterTextEntity extends ItemEntity {
    private String centerText;

    public ItemCenterTextEntity(String centerText) {
        super(2);
        this.centerText = centerText;
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }
}
