/*
 * Runs an ML Kit detector, supplied by a subclass through detectInImage, over three kinds of
 * input: a still Bitmap, a CameraX ImageProxy frame, or an album image located through MediaStore.
 * Each input path builds an InputImage and calls requestDetectInImage, which sets the overlay's
 * album flag and then attaches listeners in setUpListener. Those listeners run on a small pool and
 * post back to the main thread. There the overlay is cleared, an optional background bitmap is
 * added, onSuccess or onFailure runs, and the overlay is redrawn. After stop(), every process
 * method returns without detecting.
 */
package com.garrora.publish.mlkit.processor;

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
 * Abstract base class for ML Kit frame processors. Subclasses need to implement {@link
 * #onSuccess(Object, GraphicOverlay, boolean)} to define what they want to with the detection
 * results and {@link #detectInImage(InputImage)} to specify the detector object.
 *
 * @param <T> The type of the detected feature.
 */
public abstract class BaseImageProcessor<T> implements IImageProcessor {

    private static final String TAG = "BaseImageProcessor";
    private final ScopedExecutor executor;
    /**
     * Set by stop(); each process method checks it before doing any work.
     */
    private boolean isShutdown;
    /**
     * For camera and still-bitmap input, false means the source picture is handed to the overlay
     * and drawn as a CameraImageGraphic; album input always hands its bitmap over, whatever this
     * flag says.
     */
    private boolean enablePreview = true;
    /**
     * Main-looper handler; every overlay update and every subclass callback is posted through it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Built from the constructor's width and height; processAlbumImage reads only its height
     * component.
     */
    protected Size defaultResolution;

    protected BaseImageProcessor(boolean enablePreview, int widthSolution, int heightSolution) {
        this.enablePreview = enablePreview;
        this.defaultResolution = new Size(widthSolution, heightSolution);
        // One core thread, at most two, with idle extra threads reclaimed after 30 seconds. The
        // SynchronousQueue holds nothing, so a listener submitted while both threads are busy is
        // rejected. DiscardPolicy then drops it silently, and that result or failure never reaches
        // the overlay.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                1, 2,
                30 ,
                TimeUnit.SECONDS,
                new SynchronousQueue<>()
        );
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        this.executor = new ScopedExecutor(executor);
    }

    // -----------------Code for processing single still image----------------------------------------
    @Override
    public void processBitmap(Bitmap bitmap, final GraphicOverlay graphicOverlay) {
        if(isShutdown) {
            return;
        }

        // A still bitmap is treated as upright (rotation 0); the completion listener does nothing.
        requestDetectInImage(InputImage.fromBitmap(bitmap, 0), graphicOverlay, enablePreview ? null: bitmap,
                false)
                .addOnCompleteListener(task -> {
                });
    }

    // -----------------Code for processing live preview frame from ImageProxy -------------------
    @Override
    public void processImageProxy(ImageProxy image, final GraphicOverlay graphicOverlay) {
        // The proxy is closed even when the frame is skipped, because CameraX analysis holds back
        // new frames until the current one is closed.
        if(isShutdown) {
            image.close();
            return;
        }

        Bitmap bitmap = null;
        if (!enablePreview) {
            bitmap = BitmapUtils.getBitmap(image);
        }
        // Rotation comes from the frame's own metadata; the completion listener closes the proxy
        // after either success or failure.
        requestDetectInImage(
                InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees()),
                graphicOverlay, bitmap,
                false)
                .addOnCompleteListener(results -> image.close());
    }

    /**
     * Resolves the content Uri to a file path through the MediaStore DATA column, decodes that
     * file at a target width and runs detection as album input. A null cursor or a null decoded
     * bitmap ends the call without any callback.
     */
    @Override
    public void processAlbumImage(Context context, GraphicOverlay graphicOverlay, Uri uri) throws IOException {
        if(isShutdown) {
            return;
        }
        String[] filePathColumn = {MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn,
                null, null, null);
        if( cursor == null) {
            return;
        }
        String picturePath;
        // The cursor is closed in finally, even if reading the row throws.
        try {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
        // Worked example: with defaultResolution 1080x1920, width is 1920; an overlay width of 0
        // or 1920 keeps 1920, while an overlay already sized to 720 asks for a 720-wide bitmap.
        int width = defaultResolution.getHeight();
        int targetWidth = (graphicOverlay.getImageWidth() == 0 || graphicOverlay.getImageWidth() == width) ? width : graphicOverlay.getImageWidth();
        Bitmap bitmap = BitmapUtils.getBitmapByPath(picturePath, targetWidth);
        if(bitmap == null) {
            return;
        }
        requestDetectInImage(InputImage.fromBitmap(bitmap, 0), graphicOverlay,
                bitmap, true).addOnCompleteListener(task -> {
        });
    }

    private Task<T> requestDetectInImage(
            final InputImage image,
            final GraphicOverlay graphicOverlay,
            final Bitmap originalCameraImage,
            boolean fromAlbum) {
        // The album flag is set on the overlay before detection starts; for album input the
        // overlay also takes the bitmap's width and height as its source size.
        graphicOverlay.setFromAlbum(fromAlbum);
        if(fromAlbum && originalCameraImage!= null) {
            graphicOverlay.setImageSourceInfo(originalCameraImage.getWidth(), originalCameraImage.getHeight(), false);
        }
        return setUpListener(this.detectInImage(image), graphicOverlay, originalCameraImage, fromAlbum);
    }

    private Task<T> setUpListener(
            Task<T> task,
            final GraphicOverlay graphicOverlay,
            final Bitmap originalCameraImage, boolean fromAlbum) {
        // Both listeners run on the pool and hop to the main thread for overlay work. On success
        // the order is: clear, add the background graphic, add subclass graphics through
        // onSuccess, then redraw.
        return task.addOnSuccessListener(
                executor, results ->  mHandler.post(()->{
                        graphicOverlay.clearAll();
                        // Album input always gets an AlbumImageGraphic; camera or still input gets
                        // a CameraImageGraphic only when a bitmap was passed, which happens only
                        // with preview off.
                        if(fromAlbum) {
                            graphicOverlay.add(new AlbumImageGraphic(graphicOverlay, originalCameraImage));
                        } else if(originalCameraImage != null) {
                            graphicOverlay.add(new CameraImageGraphic(graphicOverlay, originalCameraImage));
                        }
                        BaseImageProcessor.this.onSuccess(results, graphicOverlay, fromAlbum);
                        graphicOverlay.postInvalidate();
                })
        ).addOnFailureListener(
                executor,
                e -> {
                    // The failure is logged on the pool thread; the overlay is then cleared and
                    // onFailure runs on the main thread.
                    Log.d(TAG, "Failed to process. Error: " + e.getLocalizedMessage());
                    e.printStackTrace();
                    mHandler.post(()->{
                        graphicOverlay.clearAll();
                        BaseImageProcessor.this.onFailure(e);
                    });
                });
    }

    @Override
    public void stop() {
        // The pool is shut down before the flag is raised; any later process call returns early.
        executor.shutdown();
        isShutdown = true;
    }

    /**
     * Called synchronously on whichever thread called the process method; the returned Task drives
     * the success and failure paths.
     */
    protected abstract Task<T> detectInImage(InputImage image);

    /**
     * Runs on the main thread after clearAll and any background graphic; the overlay is
     * invalidated as soon as it returns.
     */
    protected abstract void onSuccess(
            @NonNull T results,
            @NonNull GraphicOverlay graphicOverlay, boolean fromAlbum);

    protected abstract void onFailure(@NonNull Exception e);

}
