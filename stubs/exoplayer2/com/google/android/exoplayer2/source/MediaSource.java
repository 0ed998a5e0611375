// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): MediaSource, the media items a player is prepared with.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

import java.util.List;

public interface MediaSource {
    /** The item this source plays. */
    MediaItem getMediaItem();

    /** Every item this source plays, in order (more than one for a concatenating or looping source). */
    List<MediaItem> getMediaItems();

    interface Factory {
        MediaSource createMediaSource(MediaItem mediaItem);
    }
}
