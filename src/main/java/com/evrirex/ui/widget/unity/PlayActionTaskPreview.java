/*
 * Runs the same frame-timing thread as the full-view playback task. It decodes frame files into a
 * shown and a preloaded bitmap, advances them by elapsed time, and when the sequence ends posts
 * finish or cancel, then switch, then a release marker to the main thread before recycling both
 * bitmaps. Drawing differs: onDraw does not paint the decoded bitmaps, but hands the action's
 * first frame file to Glide with the given controller as the target. So within this class the
 * timing loop decides when playback ends and which callbacks fire.
 */
package com.evrirex.ui.widget.unity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;

import java.io.FileInputStream;
import java.io.InputStream;

public class PlayActionTaskPreview extends Thread {
    /**
     * Main-looper handler shared by every instance of this class, separate from the one in the
     * full-view task, created lazily.
     */
    static Handler mHandler;
    /**
     * Written by quitTask() on another thread and read by the loops in run().
     */
    private volatile boolean isCancel;
    private long startTime;
    float scaled;
    private SwitchListenerPreview switchListener;
    private OnPlayListener onPlayListener;
    private UnityFrameList frameList;
    private Object lockObject;
    /**
     * Swapped with loadImage under lockObject; never drawn by this class.
     */
    private Bitmap showImage;
    private Bitmap loadImage;
    private int showIndex;
    private int loadIndex;
    /**
     * Becomes true on the main thread once the release marker runs; run() waits for it before
     * recycling.
     */
    private volatile boolean released;
    int viewWidth = 0;
    int viewHeight = 0;
    int drawWidth = 0;
    int drawHeight = 0;
    int iconWidth = 0;
    int iconHeight = 0;
    private Rect src = new Rect();
    private Rect dst = new Rect();

    /**
     * Decodes frame 0 synchronously on the calling thread; with no frames showImage stays null.
     */
    public PlayActionTaskPreview(UnityFrameList frameList, SwitchListenerPreview switchListener, OnPlayListener onPlayListener) {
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
     * Records the view size, then asks Glide to load playFiles[0], the first frame's path, into
     * unityControler; the frame currently due is not used here.
     */
    public void onDraw(UnityControlerPreview unityControler, Context context, Canvas canvas, Rect bounds) {
        this.viewWidth = bounds.width();
        this.viewHeight = bounds.height();
        synchronized (lockObject) {
            Glide.with(context).load(frameList.playFiles[0]).into(unityControler);
        }
    }

    /**
     * Milliseconds since the current pass began, on the view animation clock.
     */
    private long time() {
        return AnimationUtils.currentAnimationTimeMillis() - startTime;
    }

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
     * Gives this task back to the listener on the main thread, then clears the listener so it is
     * called only once.
     */
    private void postSwitch() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("UnityPrint", "onSwitch " + frameList.actionName);
                switchListener.onSwitch(PlayActionTaskPreview.this);
                switchListener = null;
            }
        });
    }

    /**
     * Queued after the other callbacks so released turns true only after they have run.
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
        // An empty frame list reports finish only and returns without the release handshake.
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
                // The preloaded frame is due: swap it in, then decode the next frame into the
                // freed slot, or set loadIndex to -1 after the last frame.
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
                    // Sleep 10 ms while the next frame is already waiting; otherwise preload it.
                    if (fIndexNext < size) {
                        if (loadIndex == fIndexNext) {
                            SystemClock.sleep(10);
                        } else {
                            loadImage = getBitmap(frameList.framePath(fIndexNext), loadImage);
                            loadIndex = fIndexNext;
                        }
                    } else {
                        // At the final frame, load it into the preload slot so the next iteration
                        // shows it and the pass can end.
                        if (showIndex != fIndex) {
                            loadImage = getBitmap(frameList.framePath(fIndex), loadImage);
                            loadIndex = fIndex;
                        }
                    }
                }
            } while ((showIndex + 1) != size && !isCancel);
            SystemClock.sleep(30);
            // Forces the end check to fail until a frame of the new pass has been shown.
            showIndex = -1;
            if (isCancel || !frameList.loopMode) {
                break;
            }
        }
        // Cancel is reported when quitTask() was called, finish otherwise.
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
        // Waits in 10 ms steps for the main thread to process the release marker.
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
     * Returns the decoded frame, or null when opening or decoding fails; oldBitmap is recycled in
     * both cases.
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
