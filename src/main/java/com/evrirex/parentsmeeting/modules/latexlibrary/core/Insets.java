package com.evrirex.parentsmeeting.modules.latexlibrary.core;

/**
 * 公式图四周的留白（像素）
 */
public class Insets {

    public int top;
    public int left;
    public int bottom;
    public int right;

    public Insets(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
