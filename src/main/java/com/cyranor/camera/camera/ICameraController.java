package com.cyranor.camera.camera;

/**
 * A camera that previews into a SurfaceTexture and hands each preview frame to a PreviewCallback.
 */
public interface ICameraController {

    void openCamera();

    void closeCamera();

    /** Changes between the front and the back camera (reopens the camera when it is open). */
    void switchCamera();

    boolean isFront();

    /** Rotation (degrees) of the camera sensor relative to the device's natural orientation. */
    int getOrientation();

    void setPreviewWidth(int width);

    void setPreviewHeight(int height);

    int getPreviewWidth();

    int getPreviewHeight();

    void setPreviewCallback(PreviewCallback callback);

    void setOnSurfaceTextureListener(OnSurfaceTextureListener listener);
}
