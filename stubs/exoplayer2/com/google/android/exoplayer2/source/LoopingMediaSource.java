// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): LoopingMediaSource, plays its child source a given number of times.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

import java.util.ArrayList;
import java.util.List;

public final class LoopingMediaSource implements MediaSource {
    private final MediaSource childSource;
    private final int loopCount;

    public LoopingMediaSource(MediaSource childSource) {
        this(childSource, Integer.MAX_VALUE);
    }

    public LoopingMediaSource(MediaSource childSource, int loopCount) {
        this.childSource = childSource;
        this.loopCount = loopCount;
    }

    @Override
    public MediaItem getMediaItem() {
        return childSource.getMediaItem();
    }

    @Override
    public List<MediaItem> getMediaItems() {
        List<MediaItem> items = new ArrayList<MediaItem>();
        int count = loopCount == Integer.MAX_VALUE ? 1 : loopCount;
        for (int i = 0; i < count; i++) {
            items.addAll(childSource.getMediaItems());
        }
        return items;
    }

    /** True when the child loops without end. */
    public boolean isEndless() {
        return loopCount == Integer.MAX_VALUE;
    }
}
