package com.evrirex.parentsmeeting.modules.iwriter.helper;

import android.graphics.Bitmap;

/**
 * Per-frame callbacks split between a worker thread and the main thread.
 */
public interface CameraPreviewHelper {
    /**
     * 后台线程处理，耗时操作可以。
     * 里面的bitmap 不能 recycle
     *
     * @param bitmap
     * @return 是否继续处理
     */
    boolean previewBackThread(Bitmap bitmap);

    /**
     * 前台，不能处理耗时操作。
     * 里面的bitmap 不能 recycle
     *
     * @param bitmap
     * @return 是否结束
     */
    boolean previewMainThread(Bitmap bitmap);
}
