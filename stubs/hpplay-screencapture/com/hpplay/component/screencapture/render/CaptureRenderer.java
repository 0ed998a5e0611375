// Stand-in for the lelink GL capture renderer (com.hpplay.component.screencapture.render.CaptureRenderer): draws nothing.
package com.hpplay.component.screencapture.render;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Surface;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.screencapture.encode.ReleaseCallback;
import com.hpplay.component.screencapture.view.SecondMirrorView;

/**
 * Keeps its settings and states (paused, mirror hidden, watermark shown). With no GL here it
 * renders no frame: start brings no onStart, and a screenshot saves nothing.
 */
public class CaptureRenderer {

    public interface RenderCallback {
        void onStart(Surface surface);

        void onExit();
    }

    private final int width;
    private final int height;
    private final int rotation;
    private final int renderMode;
    private final boolean pictureAdjust;
    private final Surface surface;
    private final RenderCallback renderCallback;
    private IScreenCaptureCallbackListener callbackListener;
    private String encodeType;
    private int frameRate;
    private int bitRate;
    private String mirrorMode;
    private boolean paused;
    private boolean mirrorHidden;
    private Bitmap mirrorHiddenBitmap;
    private boolean watermarkShown;
    private Bitmap watermarkBitmap;
    private Rect watermarkRect;
    private float watermarkX;
    private float watermarkY;
    private int watermarkType;
    private SecondMirrorView secondMirrorView;
    private boolean started;

    public CaptureRenderer(int width, int height, int rotation, int renderMode, boolean pictureAdjust, Surface surface,
                           RenderCallback renderCallback) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.renderMode = renderMode;
        this.pictureAdjust = pictureAdjust;
        this.surface = surface;
        this.renderCallback = renderCallback;
    }

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getBitrate() {
        return bitRate;
    }

    public void setMirrorMode(String mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setCallbackListener(IScreenCaptureCallbackListener listener) {
        this.callbackListener = listener;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void hideMirrorScreen(Bitmap bitmap) {
        mirrorHidden = true;
        mirrorHiddenBitmap = bitmap;
    }

    public void showMirrorScreen() {
        mirrorHidden = false;
        mirrorHiddenBitmap = null;
    }

    public boolean isMirrorHidden() {
        return mirrorHidden;
    }

    public void setWatermarkInfo(Bitmap bitmap, Rect rect, float x, float y, int type) {
        this.watermarkBitmap = bitmap;
        this.watermarkRect = rect;
        this.watermarkX = x;
        this.watermarkY = y;
        this.watermarkType = type;
    }

    public void showWatermark() {
        watermarkShown = true;
    }

    public void hideWatermark() {
        watermarkShown = false;
    }

    public void setSecondMirrorView(SecondMirrorView view) {
        this.secondMirrorView = view;
    }

    public void screenShot(String saveDir, int displayTag, IScreenCaptureCallbackListener listener) {
    }

    public void start() {
        started = true;
    }

    public void release(ReleaseCallback callback) {
        started = false;
        secondMirrorView = null;
        if (callback != null) {
            callback.onReleased();
        }
    }
}
