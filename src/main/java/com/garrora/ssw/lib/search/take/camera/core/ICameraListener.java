/*
 * Callbacks a camera engine sends: open errors, preview frames, raw frames for code scanning,
 * captured photos and brightness changes.
 */
package com.garrora.ssw.lib.search.take.camera.core;

import android.graphics.Bitmap;

public interface ICameraListener {

    void onOpenCameraError(int retryTimes, String result);

    void onPreviewFrameReady(boolean isFirstPreview, int width, int height);

    void onCaptureQRCode(byte[] data, int format, int width, int height);

    void onTakePhoto(Bitmap bitmap);

    void onBrightnessCallback(boolean isDark);
}
