package com.garrora.recording.display;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.cyranor.camera.ImageData;
import com.cyranor.filter.glfilter.stickers.bean.ShangTangSticker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the renderer's work on its render thread. Messages (as FaceCameraRenderer sends them):
 * 1 surface created (obj Surface or SurfaceTexture; arg1 1 = offscreen, 2 = on screen),
 * 2 surface changed (arg1 width, arg2 height), 3 surface destroyed, 4 draw a frame (obj ImageData;
 * none = draw the last frame again), 7 change sticker (obj ShangTangSticker),
 * 8 change edge blur (obj Boolean). Queued events run in order before the next message.
 */
public class FaceCameraRenderHandler extends Handler {

    private static final int MSG_SURFACE_CREATED = 1;
    private static final int MSG_SURFACE_CHANGED = 2;
    private static final int MSG_SURFACE_DESTROYED = 3;
    private static final int MSG_RENDER = 4;
    private static final int MSG_QUEUE_EVENT = 5;
    private static final int MSG_CHANGE_STICKER = 7;
    private static final int MSG_CHANGE_EDGE_BLUR = 8;

    private static final int SURFACE_OFFSCREEN = 1;

    private final WeakReference<FaceCameraRenderer> mWeakRenderer;
    private final List<Runnable> mEventQueue = new ArrayList<>();
    private ImageData mLastImageData;

    public FaceCameraRenderHandler(Looper looper, FaceCameraRenderer renderer) {
        super(looper);
        mWeakRenderer = new WeakReference<>(renderer);
    }

    @Override
    public void handleMessage(Message msg) {
        FaceCameraRenderer renderer = mWeakRenderer.get();
        if (renderer == null) {
            return;
        }
        handleQueueEvent();
        switch (msg.what) {
            case MSG_SURFACE_CREATED:
                if (msg.obj instanceof Surface) {
                    renderer.initRender((Surface) msg.obj);
                } else if (msg.obj instanceof SurfaceTexture) {
                    if (msg.arg1 == SURFACE_OFFSCREEN) {
                        renderer.initRenderOff((SurfaceTexture) msg.obj);
                    } else {
                        renderer.initRender((SurfaceTexture) msg.obj);
                    }
                }
                break;
            case MSG_SURFACE_CHANGED:
                renderer.setDisplaySize(msg.arg1, msg.arg2);
                break;
            case MSG_SURFACE_DESTROYED:
                mLastImageData = null;
                renderer.release();
                break;
            case MSG_RENDER:
                if (msg.obj instanceof ImageData) {
                    mLastImageData = (ImageData) msg.obj;
                }
                if (mLastImageData != null) {
                    renderer.onDrawFrame(mLastImageData);
                }
                break;
            case MSG_CHANGE_STICKER:
                if (msg.obj instanceof ShangTangSticker) {
                    renderer.changeDynamicResource((ShangTangSticker) msg.obj);
                }
                break;
            case MSG_CHANGE_EDGE_BLUR:
                if (msg.obj instanceof Boolean) {
                    renderer.changeEdgeBlurFilter((Boolean) msg.obj);
                }
                break;
            default:
                break;
        }
    }

    /** Runs the runnable on the render thread, after the events queued before it. */
    public void queueEvent(Runnable runnable) {
        synchronized (mEventQueue) {
            mEventQueue.add(runnable);
        }
        sendEmptyMessage(MSG_QUEUE_EVENT);
    }

    /** Runs every queued event now, in order. */
    public void handleQueueEvent() {
        while (true) {
            Runnable event;
            synchronized (mEventQueue) {
                if (mEventQueue.isEmpty()) {
                    return;
                }
                event = mEventQueue.remove(0);
            }
            event.run();
        }
    }
}
