package com.cyranor.camera.camera;

import android.graphics.SurfaceTexture;

/**
 * Told when the camera's preview SurfaceTexture is ready (detached, for the renderer to attach
 * to its GL context).
 */
public interface OnSurfaceTextureListener {
    void onSurfaceTexturePrepared(SurfaceTexture surfaceTexture);
}
