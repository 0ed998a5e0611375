package com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.widget;

import android.view.SurfaceView;

import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;

/** Plays a local video file onto a SurfaceView and reports to a VPlayerListener. Positions are ms. */
public interface ILocalVideoPlayer {
    void setListener(VPlayerCallBack.VPlayerListener listener);

    void setVideoView(SurfaceView surfaceView);

    void startPlayVideo(String path, long position);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long position);
}
