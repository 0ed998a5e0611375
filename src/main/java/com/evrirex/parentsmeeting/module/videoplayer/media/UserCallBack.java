/*
 * Listener notified by RtcCutVideo when a render starts, stops or gets its window size.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

public interface UserCallBack {
    void onStart(long Uid, int status, long hashCode);

    void onStop(long Uid, long hashCode);

    void onWindow(long Uid, int nwinw, int nwinh, int width, int height);
}
