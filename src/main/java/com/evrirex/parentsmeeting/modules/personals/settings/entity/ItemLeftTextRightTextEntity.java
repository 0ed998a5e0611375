package com.evrirex.parentsmeeting.modules.personals.settings.entity;

/**
 * 左侧文字、右侧文字的一行
 */
public class ItemLeftTextRightTextEntity extends ItemEntity {
    private String leftText;
    private String rightText;

    public ItemLeftTextRightTextEntity(String leftText, String rightText) {
        super(3);
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
