package com.cyranor.camera;

/**
 * One preview frame handed to the renderer: the YUV bytes, their size and rotation, and whether
 * face stickers are drawn on it.
 */
public class ImageData {

    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotation;
    private final boolean showSticker;

    public ImageData(byte[] data, int width, int height, int rotation, boolean showSticker) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.showSticker = showSticker;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isShowSticker() {
        return showSticker;
    }
}
