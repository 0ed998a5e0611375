package com.evrirex.parentsmeeting.modules.livebusiness.framework.entity;

/**
 * Where a view that animations fly to (the gold or energy count) sits on the screen, in window
 * pixels, and its size.
 */
public class AnchorViewInfo {
    private int x;
    private int y;
    private int width;
    private int height;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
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
}
