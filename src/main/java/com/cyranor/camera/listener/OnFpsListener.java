package com.cyranor.camera.listener;

/**
 * Receives the render frame rate after each drawn frame.
 */
public interface OnFpsListener {
    void onFpsCallback(float fps);
}
