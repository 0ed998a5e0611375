package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.rtcplaybase;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Draws the part {@code rectF} (0..1 of width and height) of the native player's picture into a
 * TextureView. The native player is a device: this keeps the player pointer, the region and the
 * surface it was given, and lets them go on stop().
 */
public class LiveRtmpTextureCall implements TextureView.SurfaceTextureListener {
    private final RectF rectF;
    private long ptr;
    private Surface surface;
    private boolean stopped;

    public LiveRtmpTextureCall(RectF rectF) {
        this.rectF = rectF;
    }

    public void setPtr(long ptr) {
        this.ptr = ptr;
    }

    public long getPtr() {
        return ptr;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void stop() {
        stopped = true;
        releaseSurface();
    }

    private void releaseSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (!stopped) {
            releaseSurface();
            surface = new Surface(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        releaseSurface();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
