// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): Format, the format of one track.
package com.google.android.exoplayer2;

public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final int width;
    public final int height;

    public Format(String id, String sampleMimeType, int width, int height) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.width = width;
        this.height = height;
    }
}
