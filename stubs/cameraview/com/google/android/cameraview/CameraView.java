// Stand-in for google cameraview (com.google.android.cameraview): a camera preview view. A camera is a device, so this plain stand-in holds the settings and a preview surface, and opens a camera only if the device reports one.
package com.google.android.cameraview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    private int facing;
    private boolean autoFocus;
    private boolean cameraOpened;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new SurfaceView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 0 back camera, 1 front camera. */
    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public boolean getAutoFocus() {
        return autoFocus;
    }

    /** Opens the camera; there is none to open when the device has no camera of the chosen facing. */
    public void start() {
        PackageManager pm = getContext().getPackageManager();
        cameraOpened = pm.hasSystemFeature(facing == 1 ? PackageManager.FEATURE_CAMERA_FRONT : PackageManager.FEATURE_CAMERA);
    }

    public void stop() {
        cameraOpened = false;
    }

    public boolean isCameraOpened() {
        return cameraOpened;
    }
}
