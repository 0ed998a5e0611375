/*
 * Joins a camera preview view to a CameraV1Engine. The preview view lives inside a FrameLayout
 * that this class owns. Preview starts when the surface is created and restarts when the surface
 * size changes. Flash, focus, capture and listener calls are passed through to the engine.
 * isCameraViewVisible blocks these surface-driven starts after onStop or onDestroy, until
 * onVisible sets it again. When the engine reports its preview size, the wrapper fits the view
 * transform to it and hands the layout's size to the engine as the capture crop.
 */
package com.garrora.ssw.lib.search.take.camera;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.socks.library.KLog;
import com.garrora.log.TLog;
import com.garrora.ssw.lib.search.take.camera.core.CameraV1Engine;
import com.garrora.ssw.lib.search.take.camera.core.ICameraEngine;
import com.garrora.ssw.lib.search.take.camera.core.ICameraListener;
import com.garrora.ssw.lib.search.take.camera.listener.IPreviewListener;
import com.garrora.ssw.lib.search.take.camera.view.CameraPreviewFactory;
import com.garrora.ssw.lib.search.take.camera.view.ICameraPreview;
import com.garrora.ssw.lib.search.utils.SearchGlobal;

public class PreviewCameraWrapper implements IPreviewListener, ICameraEngine.IListener {
    private final ICameraEngine cameraEngine;
    private final ICameraPreview cameraPreview;
    private final FrameLayout frameLayout;
    // 相机是否可见—— 后退时返回false
    private boolean isCameraViewVisible = true;

    public PreviewCameraWrapper(Context context) {
        cameraEngine = new CameraV1Engine();
        // The launch timer ends in the engine on the first preview frame; the texture-view timer
        // ends when the surface is first created.
        TLog.getInstance().startTimer(SearchGlobal.event_cameraLaunch);
        TLog.getInstance().startTimer(SearchGlobal.event_cameraCreateTextureView);
        frameLayout = new FrameLayout(context);
        cameraPreview = CameraPreviewFactory.obtain(context, frameLayout);
        cameraPreview.setListener(this);
    }

    public FrameLayout getPreview() {
        return frameLayout;
    }

    /**
     * The engine posts both calls to its camera thread, so the stop finishes before the new start
     * runs.
     */
    public void resetPreView() {
        cameraEngine.stopPreView();
        cameraEngine.startPreView(cameraPreview);
    }

    public void resetFocusArea(Rect rect1, Rect rect2) {
        cameraEngine.resetFocusArea(rect1,rect2);
    }

    public void turnLightOn(boolean on) {
        cameraEngine.turnLightOn(on);
    }

    public void takePicture() {
        cameraEngine.takePicture();
    }

    public void setCameraListener(ICameraListener cameraListener) {
        cameraEngine.setCameraListener(cameraListener, this);
    }

    public void onStop() {
        // Clearing the flag keeps surface callbacks from restarting preview while the screen is
        // stopped.
        isCameraViewVisible = false;
        cameraEngine.stopPreView();
    }

    public void onDestroy() {
        isCameraViewVisible = false;
        // Listeners are detached first, so engine callbacks already queued find null listeners and
        // do nothing.
        cameraEngine.setCameraListener(null, null);
        cameraEngine.releasePreview();
        cameraEngine.releaseEngine();
    }

    // region // _____________________________ IPreviewListener __________________________-

    @Override
    public void onSurfaceSizeCreate(Object preview) {
        KLog.d("... "+isCameraViewVisible);
        // Preview starts only while visible; otherwise the texture-view timer is left running.
        if (!isCameraViewVisible) {
            return;
        }
        TLog.getInstance().endTimer(SearchGlobal.event_cameraCreateTextureView);
        cameraEngine.startPreView(cameraPreview);
    }

    @Override
    public void onSurfaceSizeChanged(Object preview) {
        KLog.d("...");
        if (!isCameraViewVisible) {
            return;
        }
        // A size change restarts preview so the engine rebinds the texture.
        cameraEngine.stopPreView();
        cameraEngine.startPreView(cameraPreview);
    }


    @Override
    public void onSurfaceDestroyed(Object preview) {
        KLog.d("...");
    }

    // endregion // __________________________ IPreviewListener __________________________-

    // region // _____________________________ IListener __________________________-

    @Override
    public void onCameraPreviewSize(int width, int height) {
        // Called from the engine's camera thread. Posting to the view applies the transform and
        // reads the layout's width and height on the UI thread.
        frameLayout.post(() -> {
            CameraPreviewFactory.setTransform(cameraPreview,width, height);
            cameraEngine.takePhotoWidthHeight(frameLayout.getWidth(), frameLayout.getHeight());
        });
    }

    // endregion // __________________________ IListener __________________________-

    public void onVisible() {
        // Only re-enables surface-driven starts; use resetPreView to restart preview directly.
        isCameraViewVisible = true;
    }
}
