// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): CacheDataSource, reads from the cache when the key is cached, else from the upstream source.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CacheDataSource implements DataSource {
    private final Cache cache;
    private final DataSource upstream;
    private InputStream cached;
    private boolean fromUpstream;
    private Uri uri;

    CacheDataSource(Cache cache, DataSource upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }

    public Cache getCache() {
        return cache;
    }

    /** True while the last open read from upstream (so the bytes can be written to the cache). */
    boolean isReadingUpstream() {
        return fromUpstream;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        File file = cache == null ? null : cache.getCacheFile(dataSpec.uri.toString());
        if (file != null && file.exists() && file.length() > 0) {
            cached = new FileInputStream(file);
            cached.skip(dataSpec.position);
            fromUpstream = false;
            return file.length() - dataSpec.position;
        }
        if (upstream == null) {
            throw new IOException("not cached and no upstream: " + dataSpec.uri);
        }
        fromUpstream = true;
        return upstream.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return fromUpstream ? upstream.read(buffer, offset, length) : cached.read(buffer, offset, length);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        if (cached != null) {
            cached.close();
            cached = null;
        }
        if (fromUpstream && upstream != null) {
            upstream.close();
        }
    }

    public static final class Factory implements DataSource.Factory {
        private Cache cache;
        private DataSource.Factory upstreamFactory;

        public Factory setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Factory setUpstreamDataSourceFactory(DataSource.Factory upstreamFactory) {
            this.upstreamFactory = upstreamFactory;
            return this;
        }

        @Override
        public CacheDataSource createDataSource() {
            return new CacheDataSource(cache, upstreamFactory == null ? null : upstreamFactory.createDataSource());
        }
    }
}
