// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): TrackSelectionParameters, track selection settings.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionParameters {
    public static final TrackSelectionParameters DEFAULT = new TrackSelectionParameters();
}
