package com.evrirex.parentsmeeting.modules.feedback.option.screenrecord;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Records the web area of the feedback page and hands every frame, scaled to dstWidth x dstHeight
 * and converted to I420, to the listener (which sends it to RTC). Frames come from a virtual
 * display of the screen (MediaProjection) or, with setUsePixelCopy(true), from copies of the
 * window; the camera view (a SurfaceView, not part of the window's pixels) is drawn on top at its
 * place with rounded corners. No frame for 2 s reports onError (once until frames come again).
 */
public class ScreenRecordOption {
    /** The frame format handed to onVideoData: planar YUV 4:2:0 (I420). */
    public static final int FORMAT_I420 = 1;
    private static final long NO_FRAME_TIMEOUT = 2000;

    public interface OnMediaInfoListener {
        void onVideoData(byte[] data, int length, int format);

        void onError(String msg);

        /** state 0: the capture is ready with the given output size; otherwise msg tells why not. */
        void onCreateVirtual(int dstWidth, int dstHeight, int state, String msg);
    }

    private final Activity activity;
    private final int recordWidth;
    private final int recordHeight;
    private final int offsetX;
    private final int offsetY;
    private final int dstWidth;
    private final int dstHeight;
    private final int surfaceWidth;
    private final int surfaceHeight;
    private boolean usePixelCopy;
    private MediaProjection mediaProjection;
    private int displayDpi = 1;
    private int fps = 15;
    private OnMediaInfoListener listener;

    private SurfaceView surfaceView;
    private int surfaceViewWidth;
    private int surfaceViewHeight;
    private int surfaceViewLeft;
    private int surfaceViewTop;
    private float surfaceRadius;

    private HandlerThread thread;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler handler;
    private ImageReader imageReader;
    private VirtualDisplay virtualDisplay;
    private volatile boolean isRecord;
    private volatile boolean isPause;
    private boolean reportedNoFrame;
    private long lastFrameTime;

    public ScreenRecordOption(Activity activity, int recordWidth, int recordHeight, int offsetX, int offsetY,
                              int dstWidth, int dstHeight, int surfaceWidth, int surfaceHeight) {
        this.activity = activity;
        this.recordWidth = recordWidth;
        this.recordHeight = recordHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
    }

    public void setUsePixelCopy(boolean usePixelCopy) {
        this.usePixelCopy = usePixelCopy;
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    public void setDisplayDpi(int displayDpi) {
        this.displayDpi = displayDpi;
    }

    public void setFps(int fps) {
        if (fps > 0) {
            this.fps = fps;
        }
    }

    public void setOnMediaInfoListener(OnMediaInfoListener listener) {
        this.listener = listener;
    }

    /**
     * The camera view drawn over the frames at (left, top) of the recorded area, with rounded
     * corners of radius; a null view draws none.
     */
    public synchronized void setSurfaceView(SurfaceView surfaceView, int width, int height, int left, int top, float radius) {
        this.surfaceView = surfaceView;
        this.surfaceViewWidth = width;
        this.surfaceViewHeight = height;
        this.surfaceViewLeft = left;
        this.surfaceViewTop = top;
        this.surfaceRadius = radius;
    }

    /**
     * Makes the capture ready and reports it through onCreateVirtual.
     */
    public void initVirtualDisplay() {
        if (thread == null) {
            thread = new HandlerThread("FeedbackScreenRecord");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        if (!usePixelCopy) {
            if (mediaProjection == null) {
                notifyCreate(1, "mediaProjection is null");
                return;
            }
            try {
                imageReader = ImageReader.newInstance(surfaceWidth, surfaceHeight, PixelFormat.RGBA_8888, 2);
                virtualDisplay = mediaProjection.createVirtualDisplay("FeedbackScreenRecord", surfaceWidth, surfaceHeight,
                        displayDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, handler);
            } catch (Exception e) {
                notifyCreate(2, "createVirtualDisplay: " + e.getMessage());
                return;
            }
            if (virtualDisplay == null) {
                notifyCreate(2, "createVirtualDisplay failed");
                return;
            }
        }
        notifyCreate(0, "");
    }

    private void notifyCreate(int state, String msg) {
        if (listener != null) {
            listener.onCreateVirtual(dstWidth, dstHeight, state, msg);
        }
    }

    public void start() {
        if (handler == null || isRecord) {
            return;
        }
        isRecord = true;
        isPause = false;
        reportedNoFrame = false;
        lastFrameTime = System.currentTimeMillis();
        handler.post(captureRun);
    }

    public void stop() {
        isRecord = false;
        isPause = false;
        if (handler != null) {
            handler.removeCallbacks(captureRun);
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            final ImageReader reader = imageReader;
            imageReader = null;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        reader.close();
                    }
                });
            } else {
                reader.close();
            }
        }
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    /** Stops taking frames while the page is in the background; the capture stays ready. */
    public void pause() {
        if (!isRecord) {
            return;
        }
        isPause = true;
        if (handler != null) {
            handler.removeCallbacks(captureRun);
        }
    }

    /** Takes frames again after pause. */
    public void resume() {
        if (!isRecord || !isPause || handler == null) {
            return;
        }
        isPause = false;
        lastFrameTime = System.currentTimeMillis();
        final Handler h = handler;
        h.post(new Runnable() {
            @Override
            public void run() {
                h.removeCallbacks(captureRun);
                captureRun.run();
            }
        });
    }

    public boolean isRecord() {
        return isRecord;
    }

    public boolean isPause() {
        return isPause;
    }

    private final Runnable captureRun = new Runnable() {
        @Override
        public void run() {
            if (!isRecord || isPause) {
                return;
            }
            long start = System.currentTimeMillis();
            Bitmap frame = usePixelCopy ? copyWindow() : readScreen();
            if (frame != null) {
                drawCamera(frame);
                Bitmap scaled = Bitmap.createScaledBitmap(frame, dstWidth, dstHeight, true);
                byte[] data = toI420(scaled);
                lastFrameTime = System.currentTimeMillis();
                reportedNoFrame = false;
                if (listener != null) {
                    listener.onVideoData(data, data.length, FORMAT_I420);
                }
            } else if (!reportedNoFrame && System.currentTimeMillis() - lastFrameTime > NO_FRAME_TIMEOUT) {
                reportedNoFrame = true;
                if (listener != null) {
                    listener.onError("no frame for " + NO_FRAME_TIMEOUT + " ms");
                }
            }
            Handler h = handler;
            if (isRecord && !isPause && h != null) {
                long delay = Math.max(0, 1000 / fps - (System.currentTimeMillis() - start));
                h.postDelayed(this, delay);
            }
        }
    };

    /** The recorded area of the latest screen image, or null when there is none. */
    private Bitmap readScreen() {
        ImageReader reader = imageReader;
        if (reader == null) {
            return null;
        }
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return null;
        }
        try {
            Image.Plane plane = image.getPlanes()[0];
            int pixelStride = plane.getPixelStride();
            int rowPadding = plane.getRowStride() - pixelStride * image.getWidth();
            Bitmap screen = Bitmap.createBitmap(image.getWidth() + rowPadding / pixelStride, image.getHeight(), Bitmap.Config.ARGB_8888);
            screen.copyPixelsFromBuffer(plane.getBuffer());
            int width = Math.min(recordWidth, screen.getWidth() - offsetX);
            int height = Math.min(recordHeight, screen.getHeight() - offsetY);
            if (width <= 0 || height <= 0) {
                return null;
            }
            return Bitmap.createBitmap(screen, offsetX, offsetY, width, height).copy(Bitmap.Config.ARGB_8888, true);
        } finally {
            image.close();
        }
    }

    /** A copy of the recorded area of the window, or null when the copy fails. */
    private Bitmap copyWindow() {
        final Bitmap bitmap = Bitmap.createBitmap(recordWidth, recordHeight, Bitmap.Config.ARGB_8888);
        Rect rect = new Rect(offsetX, offsetY, offsetX + recordWidth, offsetY + recordHeight);
        return pixelCopy(bitmap, rect, null) ? bitmap : null;
    }

    /**
     * PixelCopy of the window (view null) or of a SurfaceView into bitmap; waits up to a frame
     * time for the result, which is delivered on the main thread (this one is waiting).
     */
    private boolean pixelCopy(Bitmap bitmap, Rect rect, SurfaceView view) {
        final CountDownLatch latch = new CountDownLatch(1);
        final int[] result = {-1};
        PixelCopy.OnPixelCopyFinishedListener done = new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int copyResult) {
                result[0] = copyResult;
                latch.countDown();
            }
        };
        try {
            if (view == null) {
                PixelCopy.request(activity.getWindow(), rect, bitmap, done, mainHandler);
            } else {
                PixelCopy.request(view, bitmap, done, mainHandler);
            }
            latch.await(1000 / fps + 100, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return false;
        }
        return result[0] == PixelCopy.SUCCESS;
    }

    private void drawCamera(Bitmap frame) {
        SurfaceView view;
        int width;
        int height;
        int left;
        int top;
        float radius;
        synchronized (this) {
            view = surfaceView;
            width = surfaceViewWidth;
            height = surfaceViewHeight;
            left = surfaceViewLeft;
            top = surfaceViewTop;
            radius = surfaceRadius;
        }
        if (view == null || width <= 0 || height <= 0 || !frame.isMutable()) {
            return;
        }
        Bitmap camera = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (!pixelCopy(camera, null, view)) {
            return;
        }
        Canvas canvas = new Canvas(frame);
        RectF dst = new RectF(left, top, left + width, top + height);
        canvas.save();
        Path path = new Path();
        path.addRoundRect(dst, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(camera, null, dst, null);
        canvas.restore();
    }

    /** ARGB pixels to I420 (BT.601): the Y plane, then U and V at half size. */
    private static byte[] toI420(Bitmap bitmap) {
        int width = bitmap.getWidth() & ~1;
        int height = bitmap.getHeight() & ~1;
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int frameSize = width * height;
        byte[] yuv = new byte[frameSize * 3 / 2];
        int uIndex = frameSize;
        int vIndex = frameSize + frameSize / 4;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int color = argb[index];
                int r = (color >> 16) & 0xff;
                int g = (color >> 8) & 0xff;
                int b = color & 0xff;
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[index++] = (byte) Math.max(0, Math.min(255, y));
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    yuv[uIndex++] = (byte) Math.max(0, Math.min(255, u));
                    yuv[vIndex++] = (byte) Math.max(0, Math.min(255, v));
                }
            }
        }
        return yuv;
    }
}
