// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): DefaultHttpDataSource, reads data over HttpURLConnection (fails with an IOException when there is no network).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpDataSource implements DataSource {
    private final String userAgent;
    private final boolean allowCrossProtocolRedirects;
    private HttpURLConnection connection;
    private InputStream in;
    private Uri uri;

    DefaultHttpDataSource(String userAgent, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        URL url = new URL(dataSpec.uri.toString());
        for (int redirects = 0; ; redirects++) {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setInstanceFollowRedirects(false);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (dataSpec.position > 0) {
                connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
            }
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code >= 300 && code < 400 && location != null && redirects < 20) {
                URL next = new URL(url, location);
                if (!allowCrossProtocolRedirects && !next.getProtocol().equals(url.getProtocol())) {
                    throw new IOException("cross-protocol redirect to " + next);
                }
                connection.disconnect();
                url = next;
                continue;
            }
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            in = connection.getInputStream();
            return connection.getContentLength();
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return in.read(buffer, offset, length);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        if (in != null) {
            in.close();
            in = null;
        }
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    public static final class Factory implements DataSource.Factory {
        private String userAgent;
        private boolean allowCrossProtocolRedirects;

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Factory setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }

        @Override
        public DefaultHttpDataSource createDataSource() {
            return new DefaultHttpDataSource(userAgent, allowCrossProtocolRedirects);
        }
    }
}
