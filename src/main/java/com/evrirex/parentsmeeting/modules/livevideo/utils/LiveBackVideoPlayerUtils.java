/*
 * Maps a playback stream path to the path the player uses: network addresses go through
 * DoPSVideoHandle, and other paths pass through unchanged.
 */
package com.evrirex.parentsmeeting.modules.livevideo.utils;

import com.evrirex.parentsmeeting.modules.livevideo.video.DoPSVideoHandle;

public class LiveBackVideoPlayerUtils {
    public static String handleBackVideoPath(String stream_path) {
        String path;
        // Matches "http" anywhere in the string, not only as a prefix; a null path throws a
        // NullPointerException here.
        if (stream_path.contains("http") || stream_path.contains("https")) {
            path = DoPSVideoHandle.getPSVideoPath(stream_path);
        } else {
            path = stream_path;
        }
        return path;
    }
}
