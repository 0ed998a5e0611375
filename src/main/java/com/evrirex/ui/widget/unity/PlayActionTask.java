/*
 * Plays one action's frame sequence on a background thread, decoding frame images from files into
 * two bitmaps: the one currently shown and the next one preloaded. run() measures elapsed time and
 * asks the UnityFrameList which frame is due. When the preloaded frame becomes due, run() swaps it
 * in under lockObject; onDraw, called from the view's drawing, reads the shown bitmap under the
 * same lock and scales it to fit. quitTask() asks the loop to stop. When playback ends, finish or
 * cancel, then switch, then a release marker are posted to the main thread, and only after that
 * marker runs are both bitmaps recycled.
 */
package com.evrirex.ui.widget.unity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.animation.AnimationUtils;

import java.io.FileInputStream;
import java.io.InputStream;

public class PlayActionTask extends Thread {
    /**
     * Main-looper handler shared by every instance of this class and created on first use; every
     * callback below runs on the main thread through it, in posting order.
     */
    static Handler mHandler;
    /**
     * Written by quitTask() from another thread; both loops in run() check it, so a cancel takes
     * effect at the next iteration.
     */
    private volatile boolean isCancel;
    /**
     * Clock value at which the current pass of the sequence began; reset at each outer pass so
     * time() restarts from zero.
     */
    private long startTime;
    float scaled;
    private SwitchListener switchListener;
    private OnPlayListener onPlayListener;
    private UnityFrameList frameList;
    /**
     * Guards showImage and showIndex between the swap in run() and the read in onDraw().
     */
    private Object lockObject;
    /**
     * Can be null when a frame file failed to decode; onDraw then draws nothing.
     */
    private Bitmap showImage;
    private Bitmap loadImage;
    /**
     * Frame index held by showImage, or -1 after a pass ends; loadIndex is -1 when nothing is
     * preloaded.
     */
    private int showIndex;
    private int loadIndex;
    /**
     * Set on the main thread by the posted release marker; run() waits on it so the bitmaps are
     * recycled only after the earlier posted callbacks have run there.
     */
    private volatile boolean released;
    private Rect src = new Rect();
    private Rect dst = new Rect();
    int viewWidth = 0;
    int viewHeight = 0;
    int drawWidth = 0;
    int drawHeight = 0;
    int iconWidth = 0;
    int iconHeight = 0;

    /**
     * Decodes frame 0 on the calling thread so there is something to draw before run() starts;
     * with zero frames showImage stays null.
     */
    public PlayActionTask(UnityFrameList frameList, SwitchListener switchListener, OnPlayListener onPlayListener) {
        this.switchListener = switchListener;
        this.onPlayListener = onPlayListener;
        this.frameList = frameList;
        lockObject = new Object();
        if (frameList.frameCount() > 0) {
            this.showImage = getBitmap(frameList.framePath(0), null);
            this.showIndex = 0;
        }
        loadIndex = -1;
    }

    public UnityFrameList getCurrent() {
        return frameList;
    }

    public void quitTask() {
        isCancel = true;
    }

    /**
     * Fits the shown bitmap inside the bounds, keeping its aspect ratio, and centers it. Example:
     * a 200x100 image in a 300x300 view gives scaled 2, drawWidth 300, drawHeight 150, so dst is
     * 0,75 to 300,225. A 100x200 image gives drawHeight 600, which is capped to 300 with drawWidth
     * 150, so dst is 75,0 to 225,300.
     */
    public void onDraw(Canvas canvas, Rect bounds) {
        this.viewWidth = bounds.width();
        this.viewHeight = bounds.height();
        synchronized (lockObject) {
            if (showImage == null || showImage.isRecycled()) {
                return;
            }
            iconWidth = showImage.getWidth();
            iconHeight = showImage.getHeight();
            if (iconWidth <= 0 || iconHeight <= 0) {
                return;
            }
            scaled = iconWidth * 1f / iconHeight;
            drawWidth = viewWidth;
            drawHeight = (int) (drawWidth / scaled);
            if (drawHeight > viewHeight) {
                drawHeight = viewHeight;
                drawWidth = (int) (drawHeight * scaled);
            }
            dst.left = viewWidth / 2 - drawWidth / 2;
            dst.right = viewWidth / 2 + drawWidth / 2;
            dst.top = viewHeight / 2 - drawHeight / 2;
            dst.bottom = viewHeight / 2 + drawHeight / 2;
            // src keeps left and top at 0 from construction, so the whole bitmap is the source.
            src.right = iconWidth;
            src.bottom = iconHeight;
            canvas.drawBitmap(showImage, src, dst, null);
        }
    }

    private long time() {
        return AnimationUtils.currentAnimationTimeMillis() - startTime;
    }

    /**
     * Calls the listener on the main thread, then drops the reference to it.
     */
    private void postCancel() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("UnityPrint", "onCancle " + frameList.actionName);
                onPlayListener.onCancle(frameList.actionName);
                onPlayListener = null;
            }
        });
    }

    private void postFinish() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("UnityPrint", "onFinish " + frameList.actionName);
                onPlayListener.onFinish(frameList.actionName);
                onPlayListener = null;
            }
        });
    }

    /**
     * Passes this task itself, so the receiver can compare it with its current task and ignore a
     * task it has already replaced.
     */
    private void postSwitch() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("UnityPrint", "onSwitch " + frameList.actionName);
                switchListener.onSwitch(PlayActionTask.this);
                switchListener = null;
            }
        });
    }

    /**
     * Posted after the callbacks, so by the time released is true the main thread has already run
     * them.
     */
    private void postRelease() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                released = true;
            }
        });
    }

    @Override
    public void run() {
        // With no frames, only finish is reported; no switch or release is posted.
        int size = frameList.frameCount();
        if (size <= 0) {
            if (onPlayListener != null) {
                postFinish();
            }
            return;
        }
        Log.i("PlayActioinTask", "start task");
        while (!isCancel) {
            startTime = AnimationUtils.currentAnimationTimeMillis();
            do {
                int fIndex = frameList.frameIndex(time());
                int fIndexNext = fIndex + 1;
                // The preloaded frame is now due, so it is swapped in and the old shown bitmap
                // becomes the slot for decoding the following frame. Example with size 3: at
                // fIndex 1 with frame 1 preloaded, frame 1 is shown and frame 2 is decoded with
                // loadIndex 2. At fIndex 2 the swap shows frame 2 and loadIndex becomes -1.
                if (loadIndex == fIndex) {
                    Bitmap tmpImage = showImage;
                    synchronized (lockObject) {
                        showImage = loadImage;
                        showIndex = loadIndex;
                    }
                    loadImage = tmpImage;
                    if (fIndexNext < size) {
                        loadImage = getBitmap(frameList.framePath(fIndexNext), loadImage);
                        loadIndex = fIndexNext;
                    } else {
                        loadIndex = -1;
                    }
                } else {
                    // The preloaded frame is not yet due. If the next frame is already loaded,
                    // wait 10 ms; otherwise decode it now.
                    if (fIndexNext < size) {
                        if (loadIndex == fIndexNext) {
                            SystemClock.sleep(10);
                        } else {
                            loadImage = getBitmap(frameList.framePath(fIndexNext), loadImage);
                            loadIndex = fIndexNext;
                        }
                    } else {
                        // With no frame after this one, decode the current frame itself so the
                        // next iteration swaps it in and the pass can end.
                        if (showIndex != fIndex) {
                            loadImage = getBitmap(frameList.framePath(fIndex), loadImage);
                            loadIndex = fIndex;
                        }
                    }
                }
            } while ((showIndex + 1) != size && !isCancel);
            SystemClock.sleep(30);
            // Without this reset, the end check would already hold on the first iteration of the
            // next pass.
            showIndex = -1;
            if (isCancel || !frameList.loopMode) {
                break;
            }
        }
        // Exactly one of cancel or finish is reported, chosen by whether quitTask() was called.
        if (onPlayListener != null) {
            if (isCancel) {
                postCancel();
            } else {
                postFinish();
            }
        }
        if (switchListener != null) {
            postSwitch();
        }
        postRelease();
        // Polls every 10 ms until the main thread has handled the release marker.
        while (!released) {
            SystemClock.sleep(10);
        }
        if (showImage != null) {
            synchronized (showImage) {
                showImage.recycle();
                showImage = null;
            }
        }
        if (loadImage != null) {
            synchronized (loadImage) {
                loadImage.recycle();
                loadImage = null;
            }
        }
    }

    /**
     * Decodes the file and recycles oldBitmap whether or not decoding worked, so callers must
     * replace their reference with the return value. Returns null if the file cannot be opened or
     * decoded; the exception is only printed.
     */
    private Bitmap getBitmap(String framePath, Bitmap oldBitmap) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = new FileInputStream(framePath);
            bitmap = BitmapFactory.decodeStream(is, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (oldBitmap != null) {
            oldBitmap.recycle();
        }
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
