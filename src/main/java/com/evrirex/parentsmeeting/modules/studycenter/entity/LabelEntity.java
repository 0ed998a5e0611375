package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * A label of a course row: its text, its colour, and whether it is filled (1) or outlined (0).
 */
public class LabelEntity {
    private String text;
    private String color;
    private int filling;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getFilling() {
        return filling;
    }

    public void setFilling(int filling) {
        this.filling = filling;
    }
}
