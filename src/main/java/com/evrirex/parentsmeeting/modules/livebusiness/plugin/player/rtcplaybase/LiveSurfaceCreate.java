package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.rtcplaybase;

import android.graphics.RectF;
import android.view.SurfaceHolder;

/**
 * SurfaceHolder callback that shows one rtc user's video (the crop rectF, mirrored or not) on a
 * SurfaceView: the cropping starts when the surface is created, follows its size and stops when it
 * is destroyed. The work is the live framework's LiveSurfaceCreate (rtc).
 */
public class LiveSurfaceCreate implements SurfaceHolder.Callback {
    private final com.evrirex.base.live.framework.live.entity.LiveSurfaceCreate surfaceCreate;

    public LiveSurfaceCreate(long uid, RectF rectF, int isMirror) {
        surfaceCreate = new com.evrirex.base.live.framework.live.entity.LiveSurfaceCreate(uid, rectF, isMirror, true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreate.onCreate(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceCreate.onSizeChanged(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreate.onCreate(null);
    }
}
