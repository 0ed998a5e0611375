package com.garrora.recording.camera;

import android.graphics.Bitmap;

/**
 * Receives the picture taken from the camera preview, on the main thread.
 */
public interface ITakePictureCallback {
    void onComplete(Bitmap bitmap, int width, int height);
}
