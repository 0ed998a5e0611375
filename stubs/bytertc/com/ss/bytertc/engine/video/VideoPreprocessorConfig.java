// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.video.VideoPreprocessorConfig): pixel format a video processor wants.
package com.ss.bytertc.engine.video;

import com.ss.bytertc.engine.data.VideoPixelFormat;

public class VideoPreprocessorConfig {
    public VideoPixelFormat requiredPixelFormat;
}
