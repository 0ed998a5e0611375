package com.garrora.photo.camera.callback;

/**
 * A camera preview that can be started, stopped and asked to take a photo; the results go to the
 * CameraListener.
 */
public interface CameraPreview {
    void startCamera();

    void stopCamera();

    void takePicture();

    void setCameraListener(CameraListener listener);
}
