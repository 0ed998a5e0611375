// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): Metadata, timed metadata entries of a stream.
package com.google.android.exoplayer2.metadata;

import java.util.Arrays;

public final class Metadata {
    private final Object[] entries;

    public Metadata(Object... entries) {
        this.entries = entries;
    }

    public int length() {
        return entries.length;
    }

    @Override
    public String toString() {
        return "entries=" + Arrays.toString(entries);
    }
}
