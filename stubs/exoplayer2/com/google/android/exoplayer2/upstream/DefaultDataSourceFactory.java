// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): DefaultDataSourceFactory, reads local files and content URIs itself and http(s) through DefaultHttpDataSource.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            private DataSource http;
            private InputStream in;
            private Uri uri;

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                uri = dataSpec.uri;
                String scheme = uri.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    http = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).createDataSource();
                    return http.open(dataSpec);
                }
                if ("content".equals(scheme) || "android.resource".equals(scheme)) {
                    in = context.getContentResolver().openInputStream(uri);
                    if (in == null) {
                        throw new IOException("cannot open " + uri);
                    }
                    in.skip(dataSpec.position);
                    return -1;
                }
                File file = new File(uri.getPath() != null ? uri.getPath() : uri.toString());
                in = new FileInputStream(file);
                in.skip(dataSpec.position);
                return file.length() - dataSpec.position;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return http != null ? http.read(buffer, offset, length) : in.read(buffer, offset, length);
            }

            @Override
            public Uri getUri() {
                return uri;
            }

            @Override
            public void close() throws IOException {
                if (http != null) {
                    http.close();
                }
                if (in != null) {
                    in.close();
                }
            }
        };
    }
}
