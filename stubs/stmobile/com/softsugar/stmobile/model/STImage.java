// Stand-in for the SenseTime (softsugar) stmobile beauty/effects engine class of the same name (not served by Maven Central).
package com.softsugar.stmobile.model;

/** Pixel data of one frame. */
public class STImage {
    private byte[] imageData;
    private int pixelFormat;
    private int width;
    private int height;

    public STImage(byte[] imageData, int pixelFormat, int width, int height) {
        this.imageData = imageData;
        this.pixelFormat = pixelFormat;
        this.width = width;
        this.height = height;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setPixelFormat(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
