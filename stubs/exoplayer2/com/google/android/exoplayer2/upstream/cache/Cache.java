// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): Cache, a store of cached media bytes.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public interface Cache {
    /** The file that holds the cached bytes of the given key. */
    File getCacheFile(String key);

    long getCacheSpace();

    void release();
}
