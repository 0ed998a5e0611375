// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): DefaultTrackSelector, the default TrackSelector.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector() {
    }

    public DefaultTrackSelector(Context context) {
    }
}
