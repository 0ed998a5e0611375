/*
 * Result callback for a screenshot: either a captured Bitmap or a failure.
 */
package com.evrirex.parentsmeeting.module.videoplayer.widget;

import android.graphics.Bitmap;

public interface MediaListerner {
    void onGetBitmap(Bitmap bitmap);
    void onFail();
}
