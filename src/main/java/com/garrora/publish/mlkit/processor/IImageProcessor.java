package com.garrora.publish.mlkit.processor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.camera.core.ImageProxy;

import com.garrora.publish.mlkit.graphic.GraphicOverlay;

import java.io.IOException;

/**
 * Feeds camera frames, bitmaps or media-store images to a detector and draws its results on a
 * GraphicOverlay.
 */
public interface IImageProcessor {

    /** Processes a bitmap image. */
    void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay);

    /** Processes ImageProxy image data, e.g. used for CameraX live preview case. */
    void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay);

    /**
     * Processes an image picked from the media store, given by its content Uri.
     */
    void processAlbumImage(Context context, GraphicOverlay graphicOverlay, Uri uri) throws IOException;

    /** Stops the underlying machine learning model and release resources. */
    void stop();
}
