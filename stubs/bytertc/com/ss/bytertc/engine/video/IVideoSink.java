// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.video.IVideoSink): receives rendered video frames.
package com.ss.bytertc.engine.video;

public interface IVideoSink {
    void onFrame(VideoFrame videoFrame);

    int getRenderElapse();
}
