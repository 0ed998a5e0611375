/*
 * Turns each CameraX analysis frame into a byte array for a PreviewCallback. It converts the
 * frame's Image through ImageConvert, reusing one ImageDataCache across frames, then passes the
 * bytes with the crop rectangle's size and the rotation in degrees.
 */
package com.cyranor.camera.camera;

import android.annotation.SuppressLint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

/**
 * 用于处理YUV数据的预览回调帧
 */
public class PreviewCallbackAnalyzer  implements ImageAnalysis.Analyzer {
    private static final String TAG = "PreviewCallbackAnalyzer";
    private PreviewCallback mPreviewCallback;
    private static final boolean VERBOSE = false;

    public PreviewCallbackAnalyzer(PreviewCallback callback) {
        mPreviewCallback = callback;
    }

    private ImageDataCache imageConvertData;

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void analyze(@NonNull ImageProxy image) {
        System.currentTimeMillis();
        if (mPreviewCallback != null && image.getImage() != null) {
            // The cache is created lazily on the first frame and kept for all later frames.
            if (imageConvertData == null) {
                imageConvertData = new ImageDataCache();
            }
            byte[] data = ImageConvert.getDataFromImage(image.getImage(), 2, imageConvertData);
            // A null conversion result skips the callback for that frame.
            if (data != null) {
                Rect cropRect = image.getCropRect();
                ImageInfo info = image.getImageInfo();
                int orientation = info.getRotationDegrees();
                // Width and height come from the crop rectangle, not the full buffer, and are
                // passed unrotated along with the rotation.
                int width = cropRect.width();
                int height = cropRect.height();
                mPreviewCallback.onPreviewFrame(data, width, height, orientation);
            }
        }
        // The frame is closed on every path, including when there is no callback or no data, so
        // CameraX can deliver the next frame.
        image.close();
    }
}
