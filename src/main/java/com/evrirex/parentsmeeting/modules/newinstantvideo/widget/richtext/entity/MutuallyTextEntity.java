package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.entity;

import java.io.Serializable;

/**
 * One piece of rich text for XesTextSpan: type 1 plain, 2 bold, 3 italic, 4 superscript, 5 subscript,
 * 6 underline, 7 wavy line, 8 dot, 9 image (text is its URL), 10 voice icon, 11 blank.
 */
public class MutuallyTextEntity implements Serializable {
    private int type;
    private String text;
    private int width;
    private int height;
    private boolean enableZoom;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Whether a tapped image opens the zoom viewer. */
    public boolean isEnableZoom() {
        return enableZoom;
    }

    public void setEnableZoom(boolean enableZoom) {
        this.enableZoom = enableZoom;
    }
}
