/*
 * Contract for a camera backend that drives preview, capture, flash and focus, and exposes status
 * codes for focus and capture state. IListener reports the chosen preview size to the preview's
 * owner.
 */
package com.garrora.ssw.lib.search.take.camera.core;

import android.graphics.Rect;

import com.garrora.ssw.lib.search.take.camera.view.ICameraPreview;

public interface ICameraEngine {

    /**
     * Values for the engine's focus status field.
     */
    int STATUS_FOCUS_INIT = 0;
    int STATUS_FOCUS_START = 1;
    int STATUS_FOCUS_FINISH = 2;
    int STATUS_FOCUS_FAIL = 3;

    /**
     * Values for the engine's capture status field.
     */
    int TAKE_PHOTO_IDLE = 0;
    int TAKE_PHOTO_PREVIEW = 1;
    int TAKE_PHOTO_ING = 3;
    int TAKE_PHOTO_ERROR = -1;

    void setCameraListener(ICameraListener cameraListener, IListener listener);

    void startPreView(ICameraPreview cameraPreview);

    void stopPreView();

    void takePicture();

    void turnLightOn(boolean on);

    void releasePreview();

    void releaseEngine();

    void resetFocusArea(Rect rect, Rect rect1);

    void takePhotoWidthHeight(int width, int height);


    /**
     * Called once a preview has started, with that preview's size.
     */
    interface IListener {
        void onCameraPreviewSize(int cameraPreviewWidth, int cameraPreviewHeight);
    }

}
