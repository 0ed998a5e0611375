/*
 * Process-wide holder letting screen-recording code share one MediaProjectionManager and forward a
 * projection or an error to one registered Callback. getInstance creates the instance lazily with
 * double-checked locking. initMediaProjection and onError drop the event silently when no callback
 * is set, and a later setCallback replaces the earlier one. release clears both references but
 * keeps the singleton, so it can be configured again.
 */
package com.evrirex.parentsmeeting.module.browser.Utils.recordscreen;

import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

public class RecordScreenManager {
    /**
     * volatile so a thread that skips the lock still sees a fully constructed instance.
     */
    private static volatile RecordScreenManager screenRecordManager;
    private MediaProjectionManager projectionManager;
    private Callback callback;

    private RecordScreenManager() {

    }

    public static RecordScreenManager getInstance() {
        if (screenRecordManager == null) {
            synchronized (RecordScreenManager.class) {
                if (screenRecordManager == null) {
                    screenRecordManager = new RecordScreenManager();
                }
            }
        }
        return screenRecordManager;
    }

    public void setProjectionManager(MediaProjectionManager projectionManager) {
        this.projectionManager = projectionManager;
    }

    public MediaProjectionManager getProjectionManager() {
        return projectionManager;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void initMediaProjection(MediaProjection mediaProjection) {
        if (null != callback) {
            callback.initMediaProjection(mediaProjection);
        }
    }

    public void onError(int errorId, String failMessage) {
        if (null != callback) {
            callback.onError(errorId, failMessage);
        }
    }

    /**
     * 方法描述：释放资源
     */
    public void release() {
        if (callback != null) {
            callback = null;
        }
        if (projectionManager != null) {
            projectionManager = null;
        }
    }

    public interface Callback {
        void initMediaProjection(MediaProjection mediaProjection);

        void onError(int errorId, String failMessage);
    }
}
