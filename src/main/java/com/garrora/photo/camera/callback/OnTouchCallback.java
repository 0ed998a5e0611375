package com.garrora.photo.camera.callback;

/**
 * Told when the user touches the crop area.
 */
public interface OnTouchCallback {
    void callback();
}
