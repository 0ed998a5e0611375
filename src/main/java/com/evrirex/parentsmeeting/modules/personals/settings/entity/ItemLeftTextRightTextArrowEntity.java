package com.evrirex.parentsmeeting.modules.personals.settings.entity;

/**
 * 左侧文字、右侧文字和箭头的一行
 */
public class ItemLeftTextRightTextArrowEntity extends ItemEntity {
    private String leftText;
    private String rightText;

    public ItemLeftTextRightTextArrowEntity(String leftText, String rightText) {
        super(1);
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
