// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): Timeline, the media items the player holds, one window per item.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.List;

public class Timeline {
    public static final Timeline EMPTY = new Timeline(new ArrayList<MediaItem>());
    private final List<MediaItem> items;

    public Timeline(List<MediaItem> items) {
        this.items = new ArrayList<MediaItem>(items);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int getWindowCount() {
        return items.size();
    }

    public MediaItem getMediaItem(int windowIndex) {
        return items.get(windowIndex);
    }

    @Override
    public String toString() {
        return "Timeline" + items;
    }
}
