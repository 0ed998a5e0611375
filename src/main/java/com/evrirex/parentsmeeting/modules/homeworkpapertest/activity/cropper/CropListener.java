package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.cropper;

import android.graphics.Bitmap;

/**
 * Receives the cropped bitmap (null when the frame is empty) when cropping finishes.
 */
public interface CropListener {
    void onFinish(Bitmap bitmap);
}
