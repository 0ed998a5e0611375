// Stand-in for the xueersiwx video library class of the same name (not served by Maven Central); playback is handed on to the ExoPlayer 2 stand-in.
package com.xueersiwx.videolibrary.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface VideoInfoListener {
    void onLoadingChanged();

    void isPlaying(boolean playing);

    void onPlayerError(ExoPlaybackException error);

    void onPlayEnd();

    void onPlayStart(long playPosition);
}
