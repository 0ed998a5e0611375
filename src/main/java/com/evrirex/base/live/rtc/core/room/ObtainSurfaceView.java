/*
 * Pairs a renderer SurfaceView with a flag telling whether it has already been set up, so callers
 * can skip repeating setup.
 */
package com.evrirex.base.live.rtc.core.room;

import android.view.SurfaceView;

/**
 * 避免每次都 setUp
 */
public class ObtainSurfaceView {
    SurfaceView surfaceView;
    boolean setUp;

    public ObtainSurfaceView(SurfaceView surfaceView, boolean setUp) {
        this.surfaceView = surfaceView;
        this.setUp = setUp;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public boolean isSetUp() {
        return setUp;
    }
}
