// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): DefaultLoadControl, the default LoadControl (nothing is buffered here).
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
    @Override
    public void onPrepared() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onReleased() {
    }
}
