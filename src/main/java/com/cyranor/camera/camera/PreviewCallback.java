package com.cyranor.camera.camera;

/**
 * Gets each camera preview frame as YUV bytes with its size and the rotation (degrees) it must be
 * shown with.
 */
public interface PreviewCallback {

    void onPreviewFrame(byte[] data, int width, int height, int rotation);
}
