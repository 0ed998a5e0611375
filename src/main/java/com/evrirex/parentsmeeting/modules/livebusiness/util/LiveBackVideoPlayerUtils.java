/*
 * Prepares a playback video path before it is played. A null path is reported as a caught
 * exception and returned as null, and a path containing "http" is passed through
 * DoPSVideoHandle.getPSVideoPath.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.video.DoPSVideoHandle;

/**
 * 直播回放视频播放相关工具类
 */
public class LiveBackVideoPlayerUtils {
    /**
     * 处理视频路径
     */
    public static String handleBackVideoPath(String videoPath) {
        if (videoPath == null) {
            XrsCrashReport.postCatchedException(new Exception());
            return null;
        }
        // Paths without "http" anywhere, such as local files, are returned unchanged.
        if (videoPath.contains("http") || videoPath.contains("https")) {
            videoPath = DoPSVideoHandle.getPSVideoPath(videoPath);
        }
        return videoPath;

    }
}
