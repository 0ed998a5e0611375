// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.video.IVideoProcessor): local video processing hook.
package com.ss.bytertc.engine.video;

public interface IVideoProcessor {
    VideoFrame processVideoFrame(VideoFrame videoFrame);
}
