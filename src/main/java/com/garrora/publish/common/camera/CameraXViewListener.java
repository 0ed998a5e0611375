/*
 * Callback pair for takePhoto: one receives the saved image's Uri, the other the capture error.
 */
package com.garrora.publish.common.camera;

import android.net.Uri;

import androidx.camera.core.ImageCaptureException;

public interface CameraXViewListener {
        void onTakePictureSaved(Uri uri);
        void onTakePictureError(ImageCaptureException error);
    }
