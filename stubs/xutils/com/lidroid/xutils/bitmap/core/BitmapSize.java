// Stand-in for the xUtils 2 library (com.lidroid.xutils): BitmapSize, the largest size a loaded bitmap is decoded to.
package com.lidroid.xutils.bitmap.core;

public class BitmapSize {

    private final int width;
    private final int height;

    public BitmapSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
