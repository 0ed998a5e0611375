/*
 * Callback interface whose one method, onFinish, is handed an output Bitmap.
 */
package com.evrirex.parentsmeeting.module.browser.crop;

import android.graphics.Bitmap;

public interface CropListener {
    void onFinish(Bitmap out);
}
