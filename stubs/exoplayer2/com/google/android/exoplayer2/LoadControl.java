// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): LoadControl, told when the player has prepared its media.
package com.google.android.exoplayer2;

public interface LoadControl {
    void onPrepared();

    void onStopped();

    void onReleased();
}
