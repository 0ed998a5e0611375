package com.evrirex.parentsmeeting.modules.personals.settings.entity;

/**
 * 左侧文字、右侧开关的一行
 */
public class ItemLeftTextRightSwitchEntity extends ItemEntity {
    private String leftText;
    /**
     * 开关状态
     */
    private boolean swStatus;

    public ItemLeftTextRightSwitchEntity(String leftText, boolean swStatus) {
        super(4);
        this.leftText = leftText;
        this.swStatus = swStatus;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public boolean isSwStatus() {
        return swStatus;
    }

    public void setSwStatus(boolean swStatus) {
        this.swStatus = swStatus;
    }
}
