// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): ConcatenatingMediaSource, plays its child sources one after another.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<MediaSource>();

    public ConcatenatingMediaSource(MediaSource... sources) {
        this.sources.addAll(Arrays.asList(sources));
    }

    public synchronized void addMediaSource(MediaSource mediaSource) {
        sources.add(mediaSource);
    }

    public synchronized void addMediaSources(List<MediaSource> mediaSources) {
        sources.addAll(mediaSources);
    }

    public synchronized int getSize() {
        return sources.size();
    }

    public synchronized void clear() {
        sources.clear();
    }

    @Override
    public synchronized MediaItem getMediaItem() {
        return sources.isEmpty() ? null : sources.get(0).getMediaItem();
    }

    @Override
    public synchronized List<MediaItem> getMediaItems() {
        List<MediaItem> items = new ArrayList<MediaItem>();
        for (MediaSource source : sources) {
            items.addAll(source.getMediaItems());
        }
        return items;
    }
}
