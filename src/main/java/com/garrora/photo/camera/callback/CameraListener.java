package com.garrora.photo.camera.callback;

import android.graphics.Bitmap;

/**
 * Receives the camera preview's results: the photo taken, the low-light state of the preview, and
 * answers the screen rotation the photo is taken at.
 */
public interface CameraListener {
    void onTakePhoto(Bitmap bitmap);

    void onBrightnessCallback(boolean islowlight);

    int getRotate();
}
