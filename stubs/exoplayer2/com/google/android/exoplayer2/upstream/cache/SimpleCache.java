// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): SimpleCache, keeps cached media as files in one directory.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache implements Cache {
    private final File cacheDir;
    private final LeastRecentlyUsedCacheEvictor evictor;

    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
    }

    @Override
    public File getCacheFile(String key) {
        return new File(cacheDir, Integer.toHexString(key.hashCode()) + ".cache");
    }

    @Override
    public long getCacheSpace() {
        long total = 0;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                total += f.length();
            }
        }
        return total;
    }

    /** Called after a write, to keep the directory within the evictor size. */
    void onWritten() {
        if (evictor != null) {
            evictor.evict(cacheDir);
        }
    }

    @Override
    public void release() {
    }
}
