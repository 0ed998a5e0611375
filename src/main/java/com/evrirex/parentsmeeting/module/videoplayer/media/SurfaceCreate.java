package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.view.Surface;

/**
 * Told by SurfaceTextureView when its surface appears or goes away, and when its size changes.
 */
public interface SurfaceCreate {

    /**
     * Called with the new surface when it is available, and with null when it is destroyed.
     */
    void onCreate(Surface surface);

    /**
     * Called with the new view size while a surface exists.
     */
    void onSizeChanged(int width, int height);
}
