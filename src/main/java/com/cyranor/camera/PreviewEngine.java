package com.cyranor.camera;

import android.app.Activity;

import com.cyranor.camera.camera.CameraParam;
import com.cyranor.camera.model.AspectRatio;

/**
 * Sets up the camera preview of an activity: the settings go into the shared CameraParam.
 */
public final class PreviewEngine {
    private final CameraParam mCameraParam;

    private PreviewEngine() {
        mCameraParam = CameraParam.getInstance();
    }

    /** The settings are shared by all previews; the activity is the one that shows it. */
    public static PreviewEngine from(Activity activity) {
        return new PreviewEngine();
    }

    public PreviewEngine setCameraRatio(AspectRatio ratio) {
        mCameraParam.aspectRatio = ratio;
        return this;
    }

    public PreviewEngine showFacePoints(boolean show) {
        mCameraParam.drawFacePoints = show;
        return this;
    }

    public PreviewEngine showFps(boolean show) {
        mCameraParam.showFps = show;
        return this;
    }

    public PreviewEngine backCamera(boolean backCamera) {
        mCameraParam.backCamera = backCamera;
        return this;
    }
}
