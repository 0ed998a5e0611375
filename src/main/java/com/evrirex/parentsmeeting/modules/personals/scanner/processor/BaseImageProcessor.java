/*
 * Runs an ML Kit detector on three kinds of input (a bitmap, a camera frame or an image picked
 * from the gallery) and routes the outcome back onto an overlay view. Each public entry point
 * builds an InputImage and passes it to requestDetectInImage, which sets the overlay's album mode
 * and chains listeners onto the subclass's detectInImage task. Those listeners run on a small
 * private executor and then hop to the main thread. There the overlay is cleared, an optional
 * background image is added, and the subclass's onSuccess or onFailure is called. After stop,
 * every entry point returns without detecting.
 */
package com.evrirex.parentsmeeting.modules.personals.scanner.processor;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.garrora.publish.mlkit.BitmapUtils;
import com.garrora.publish.mlkit.ScopedExecutor;
import com.garrora.publish.mlkit.graphic.AlbumImageGraphic;
import com.garrora.publish.mlkit.graphic.CameraImageGraphic;
import com.garrora.publish.mlkit.graphic.GraphicOverlay;

import java.io.IOException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * T is the result type of the detector's task; subclasses supply the detection and handle its
 * results and failures.
 */
public abstract class BaseImageProcessor<T> implements IImageProcessor {

    private static final String TAG = "BaseImageProcessor";

    private boolean isShutdown = false;

    /**
     * When false, the source image is also passed on and drawn as a background graphic behind the
     * results.
     */
    private boolean enablePreview = true;

    /**
     * The task listeners run on the executor, so overlay updates and subclass callbacks are posted
     * to this main-thread handler.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected Size defaultResolution;

    private final ScopedExecutor executor;

    protected BaseImageProcessor(boolean enablePreview, int widthSolution, int heightSolution) {
        this.enablePreview = enablePreview;
        defaultResolution = new Size(widthSolution, heightSolution);
        // One core thread, at most two, and an idle extra thread ends after 30 seconds; with a
        // SynchronousQueue there is no backlog, so a task submitted while both threads are busy is
        // rejected by the pool's default policy.
        ThreadPoolExecutor poolExecutor =
                new ThreadPoolExecutor(1, 2, 30, TimeUnit.SECONDS, new SynchronousQueue<>());
        executor = new ScopedExecutor(poolExecutor);
    }

    @Override
    public void processBitmap(Bitmap bitmap, final GraphicOverlay graphicOverlay) {

        if (isShutdown) {
            return;
        }
        // Rotation 0: a plain bitmap is treated as already upright.
        InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
        requestDetectInImage(inputImage, graphicOverlay, enablePreview ? null : bitmap, false)
                .addOnCompleteListener(task -> {
                });
    }

    @Override
    public void processImageProxy(ImageProxy image, final GraphicOverlay graphicOverlay) {

        if (isShutdown) {
            // The frame is still closed so the camera can keep delivering frames.
            image.close();
            return;
        }
        Bitmap bitmap = null;
        if (!enablePreview) {
            // Converted only when preview is off, because only then is the bitmap drawn as the
            // background.
            bitmap = BitmapUtils.getBitmap(image);
        }
        InputImage inputImage =
                InputImage.fromMediaImage(
                        image.getImage(),
                        image.getImageInfo()
                                .getRotationDegrees());
        // Closing on completion covers both success and failure; the proxy's media image must stay
        // open until the detector is done with it.
        requestDetectInImage(inputImage, graphicOverlay, bitmap, false)
                .addOnCompleteListener(task -> image.close());

    }

    @Override
    public void processAlbumImage(Context context, final GraphicOverlay graphicOverlay, Uri selectedImage)
            throws IOException {

        if (isShutdown) {
            return;
        }
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor == null) {
            return;
        }
        String imagePath;
        try {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // An empty result or a provider without the DATA column gives no path, so nothing is
            // processed; the finally block still closes the cursor.
            if (!cursor.moveToFirst() || columnIndex < 0) {
                return;
            }
            imagePath = cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
        // The target size falls back to the default resolution's height. For example, with a
        // default of 1080x1920, viewWidth is 1920: an overlay width of 0 or 1920 gives 1920, while
        // an overlay width of 720 gives 720.
        int viewWidth = defaultResolution.getHeight();
        int resolution = (graphicOverlay.getImageWidth() == 0
                || graphicOverlay.getImageWidth() == viewWidth) ?
                viewWidth : graphicOverlay.getImageWidth();
        Bitmap tempBitmap = BitmapUtils.getBitmapByPath(imagePath, resolution);
        if (tempBitmap == null) {
            return;
        }
        InputImage inputImage = InputImage.fromBitmap(tempBitmap, 0);
        requestDetectInImage(inputImage, graphicOverlay, tempBitmap, true)
                .addOnCompleteListener(task -> {
                });

    }

    private Task<T> requestDetectInImage(
            final InputImage image,
            final GraphicOverlay graphicOverlay,
            final Bitmap originalCameraImage,
            boolean fromAlbum) {
        graphicOverlay.setFromAlbum(fromAlbum);
        // Only album images update the overlay's source size, using the decoded bitmap's width and
        // height; camera frames leave it as it was.
        if (fromAlbum && originalCameraImage != null) {
            graphicOverlay.setImageSourceInfo(originalCameraImage.getWidth(), originalCameraImage.getHeight(), false);
        }
        return setUpListener(detectInImage(image), graphicOverlay, originalCameraImage, fromAlbum);
    }

    private Task<T> setUpListener(Task<T> task, final GraphicOverlay graphicOverlay, final Bitmap originalCameraImage,
                                  boolean fromAlbum) {
        // On the main thread the old graphics are removed first, then the background image is
        // added if there is one, then the subclass adds its own graphics, and the redraw is
        // requested last.
        return task.addOnSuccessListener(executor, results -> mHandler.post(() -> {
                    graphicOverlay.clearAll();
                    if (fromAlbum) {
                        GraphicOverlay.Graphic imageGraphic = new AlbumImageGraphic(graphicOverlay, originalCameraImage);
                        graphicOverlay.add(imageGraphic);
                    } else {
                        if (originalCameraImage != null) {
                            GraphicOverlay.Graphic imageGraphic = new CameraImageGraphic(graphicOverlay, originalCameraImage);
                            graphicOverlay.add(imageGraphic);
                        }
                    }
                    BaseImageProcessor.this.onSuccess(results, graphicOverlay, fromAlbum);
                    graphicOverlay.postInvalidate();
                }))
                .addOnFailureListener(
                        executor,
                        e -> {
                            // Failures are logged, and the overlay is cleared before the subclass
                            // reports them.
                            Log.d(TAG, "Failed to process. Error: " + e.getLocalizedMessage());
                            e.printStackTrace();
                            mHandler.post(() -> {
                                graphicOverlay.clearAll();
                                onFailure(e);
                            });
                        });
    }

    protected abstract Task<T> detectInImage(InputImage image);

    protected abstract void onSuccess(@NonNull T results, GraphicOverlay graphicOverlay, boolean fromAlbum);

    protected abstract void onFailure(@NonNull Exception e);

    @Override
    public void stop() {
        // Any later call to a process method returns at once; the scanner subclass also closes its
        // detector after this.
        executor.shutdown();
        isShutdown = true;
    }

}
