package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * The small coloured label drawn before a title: its text and colour (a string Color.parseColor reads).
 */
public class IconPrompt {
    private String tips;
    private String color;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

}
