package com.evrirex.parentsmeeting.modules.personals.settings.entity;

/**
 * 左侧文字、右侧箭头的一行
 */
public class ItemLeftTextArrowEntity extends ItemEntity {
    private String leftText;

    public ItemLeftTextArrowEntity(String leftText) {
        super(5);
        this.leftText = leftText;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }
}
