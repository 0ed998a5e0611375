package com.evrirex.lib.share.webview;

/**
 * 网页传来的分享长图：图片地址，或 base64 数据及其宽高
 */
public class ImgEvent {
    private String base;
    private int height;
    private int width;

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
