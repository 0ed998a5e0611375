/*
 * Process-wide singleton that relays a MediaProjection from whoever obtains it to a single
 * registered Callback. A later setCallback replaces the earlier one. initMediaProjection is
 * dropped when no callback is set. release clears the callback so it is not held after use.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.utils;

import android.media.projection.MediaProjection;

public class ScreenRecordManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ScreenRecordManager screenRecordManager;

    private Callback callback;

    private ScreenRecordManager() {
    }

    public static ScreenRecordManager getInstance() {

        if (screenRecordManager == null) {
            synchronized (ScreenRecordManager.class) {
                if (screenRecordManager == null) {
                    screenRecordManager = new ScreenRecordManager();
                }
            }
        }

        return screenRecordManager;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void initMediaProjection(MediaProjection mediaProjection){
        if(callback!=null){
            callback.initMediaProjection(mediaProjection);
        }
    }

    public void release() {
        callback = null;
    }

    public interface Callback {
        void initMediaProjection(MediaProjection mediaProjection);
    }
}
