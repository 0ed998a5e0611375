package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;

/**
 * A TextureView a player can be switched onto for a moment to read a frame back: {@link #surface}
 * is the Surface of its texture while one is available, else null. {@link #vPlayer} is the player
 * drawing into it.
 */
public class PlayerTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public Surface surface;
    public PlayerService vPlayer;

    public PlayerTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public PlayerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
