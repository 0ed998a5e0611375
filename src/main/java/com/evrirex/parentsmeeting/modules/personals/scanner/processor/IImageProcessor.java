/*
 * Entry points for sending images to a detector with an overlay: a bitmap, a camera frame or a
 * gallery image given by its Uri, plus stop to end processing.
 */
package com.evrirex.parentsmeeting.modules.personals.scanner.processor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.camera.core.ImageProxy;

import com.garrora.publish.mlkit.graphic.GraphicOverlay;

import java.io.IOException;

public interface IImageProcessor {

    void processBitmap(Bitmap bitmap, final GraphicOverlay graphicOverlay);

    void processImageProxy(ImageProxy image, final GraphicOverlay graphicOverlay);

    void processAlbumImage(Context context, final GraphicOverlay graphicOverlay, Uri selectedImage)
            throws IOException;

    void stop();
}
