package com.cyranor.camera.camera;

/**
 * Makes the camera controller a camera user wants instead of the default one; null for the
 * default.
 */
public interface CameraCreate {
    ICameraController createCamera();
}
