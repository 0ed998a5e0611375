// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): MediaMetadata, the title of a media item.
package com.google.android.exoplayer2;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata(null);
    public final CharSequence title;

    public MediaMetadata(CharSequence title) {
        this.title = title;
    }
}
