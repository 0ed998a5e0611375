package com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.widget;

/** A view that plays a recorded local video with its own time labels and controls. */
public interface ILocalVideoController {
    void setTotalTime(String totalTime);

    void setCurrentTime(String currentTime);

    void pause();

    void start();

    void stop();

    void release();

    void seekTo(long position);

    void startPlayVideo(String filePath, int time);
}
