package com.cyranor.camera.camera;

import com.cyranor.camera.listener.OnCaptureListener;
import com.cyranor.camera.listener.OnFpsListener;
import com.cyranor.camera.model.AspectRatio;

/**
 * Camera render state shared by the renderer and its callers.
 */
public final class CameraParam {

    private static final CameraParam sInstance = new CameraParam();

    /** Set to capture the next drawn frame; cleared when it has been captured. */
    public boolean isTakePicture;
    /** Receives the captured frame. */
    public OnCaptureListener captureCallback;
    /** Receives the frame rate, when set. */
    public OnFpsListener fpsCallback;
    /** Ratio of the preview. */
    public AspectRatio aspectRatio = AspectRatio.RATIO_4_3;
    /** Whether the tracked face points are drawn. */
    public boolean drawFacePoints;
    /** Whether the frame rate is shown. */
    public boolean showFps;
    /** Whether the back camera is used. */
    public boolean backCamera;

    private CameraParam() {
    }

    public static CameraParam getInstance() {
        return sInstance;
    }
}
