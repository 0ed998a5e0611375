package com.evrirex.parentsmeeting.modules.livevideo.video;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Turns a playback video URL into the PS video path: the path of the URL, without scheme, host
 * and query, so that the same video on another CDN host has the same path (it keys the saved
 * playback position). A string without a path stays as it is.
 */
public class DoPSVideoHandle {
    public static String getPSVideoPath(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return videoUrl;
        }
        String path = Uri.parse(videoUrl).getPath();
        return TextUtils.isEmpty(path) ? videoUrl : path;
    }
}
