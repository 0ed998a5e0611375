package com.garrora.recording.display;

import android.content.Context;
import android.opengl.EGLContext;

/**
 * The owner of a FaceCameraRenderer: gives it a context and hears about its GL context and drawn
 * frames.
 */
public interface FacePreviewPresenter {

    Context getContext();

    /** The renderer made a new EGL context (after each surface change); others may share it. */
    void onBindSharedContext(EGLContext eglContext);

    /** A frame was drawn into the given texture; timestamp of the camera frame in ns. */
    void onRecordFrameAvailable(int textureId, long timestamp);
}
