package com.evrirex.ui.entity;

import java.io.Serializable;

/**
 * 选择弹窗里带图标的一项：文字、图标、颜色、是否可选及不可选的原因
 */
public class DialogItemWithIconEntity implements Serializable {
    private String text;
    private int iconResId;
    private int textColor;
    private boolean enable = true;
    private String unChangeReason;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getUnChangeReason() {
        return unChangeReason;
    }

    public void setUnChangeReason(String unChangeReason) {
        this.unChangeReason = unChangeReason;
    }
}
