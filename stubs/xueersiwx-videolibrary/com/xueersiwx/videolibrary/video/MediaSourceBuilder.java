// Stand-in for the xueersiwx video library class of the same name (not served by Maven Central); playback is handed on to the ExoPlayer 2 stand-in.
package com.xueersiwx.videolibrary.video;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/** Builds media sources from URIs through a data source factory and holds the one to play. */
public class MediaSourceBuilder {
    private final Context context;
    private final DataSource.Factory dataSourceFactory;
    private MediaSource mediaSource;

    public MediaSourceBuilder(Context context, DataSource.Factory dataSourceFactory) {
        this.context = context;
        this.dataSourceFactory = dataSourceFactory;
    }

    public MediaSource initMediaSource(Uri uri) {
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        return mediaSource;
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }
}
