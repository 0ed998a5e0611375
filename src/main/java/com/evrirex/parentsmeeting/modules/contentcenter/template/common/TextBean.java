package com.evrirex.parentsmeeting.modules.contentcenter.template.common;

import java.io.Serializable;

/**
 * A text of a card with its colours, as the section JSON gives it ("text", "textColor", "bgColor").
 */
public class TextBean implements Serializable {
    private String text;
    private String textColor;
    private String bgColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
