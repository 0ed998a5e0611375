/*
 * Callbacks for a preview surface being created, resized and destroyed, each passing an untyped
 * object.
 */
package com.garrora.ssw.lib.search.take.camera.listener;

/**
 * CameraSurface 是否已经准备好监听器
 */
public interface IPreviewListener {

    void onSurfaceSizeCreate(Object obj);

    void onSurfaceSizeChanged(Object obj);

    void onSurfaceDestroyed(Object obj);
}
