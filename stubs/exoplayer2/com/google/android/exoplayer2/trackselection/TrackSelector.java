// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): TrackSelector, chooses tracks for the player.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
    public TrackSelectionParameters getParameters() {
        return TrackSelectionParameters.DEFAULT;
    }
}
