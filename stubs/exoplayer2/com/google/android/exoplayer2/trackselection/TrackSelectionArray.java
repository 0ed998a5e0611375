// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): TrackSelectionArray, the selected tracks (none here).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
    public static final TrackSelectionArray EMPTY = new TrackSelectionArray();
    public final int length;
    private final Object[] selections;

    public TrackSelectionArray(Object... selections) {
        this.selections = selections;
        this.length = selections.length;
    }

    public Object get(int index) {
        return selections[index];
    }
}
