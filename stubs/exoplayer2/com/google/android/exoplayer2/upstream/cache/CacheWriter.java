// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): CacheWriter, reads a URI through a CacheDataSource and writes it into the cache.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CacheWriter {
    private final CacheDataSource dataSource;
    private final DataSpec dataSpec;
    private final byte[] buffer;
    private final ProgressListener progressListener;
    private volatile boolean canceled;

    public CacheWriter(CacheDataSource dataSource, DataSpec dataSpec, byte[] temporaryBuffer, ProgressListener progressListener) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.buffer = temporaryBuffer != null ? temporaryBuffer : new byte[128 * 1024];
        this.progressListener = progressListener;
    }

    public void cancel() {
        canceled = true;
    }

    /** Reads the whole URI; when it came from upstream, stores it in the cache. Throws IOException on failure. */
    public void cache() throws IOException {
        long length = dataSource.open(dataSpec);
        Cache cache = dataSource.getCache();
        OutputStream out = null;
        File part = null;
        File target = null;
        try {
            if (dataSource.isReadingUpstream() && cache != null) {
                target = cache.getCacheFile(dataSpec.uri.toString());
                part = new File(target.getPath() + ".part");
                out = new FileOutputStream(part);
            }
            long done = 0;
            int n;
            while (!canceled && (n = dataSource.read(buffer, 0, buffer.length)) != -1) {
                if (out != null) {
                    out.write(buffer, 0, n);
                }
                done += n;
                if (progressListener != null) {
                    progressListener.onProgress(length, done, n);
                }
            }
            if (canceled) {
                throw new IOException("canceled");
            }
        } finally {
            dataSource.close();
            if (out != null) {
                out.close();
            }
        }
        if (part != null && part.renameTo(target) && cache instanceof SimpleCache) {
            ((SimpleCache) cache).onWritten();
        }
    }

    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }
}
