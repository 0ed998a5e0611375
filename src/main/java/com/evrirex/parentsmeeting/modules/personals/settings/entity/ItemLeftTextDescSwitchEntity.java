package com.evrirex.parentsmeeting.modules.personals.settings.entity;

/**
 * 左侧文字带描述、右侧开关的一行
 */
public class ItemLeftTextDescSwitchEntity extends ItemEntity {
    private String leftText;
    /**
     * 描述
     */
    private String desc;
    /**
     * 开关状态
     */
    private boolean swStatus;

    public ItemLeftTextDescSwitchEntity() {
        super(8);
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSwStatus() {
        return swStatus;
    }

    public void setSwStatus(boolean swStatus) {
        this.swStatus = swStatus;
    }
}
