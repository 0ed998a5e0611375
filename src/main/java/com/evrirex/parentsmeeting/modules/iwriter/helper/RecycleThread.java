/*
 * Recycles one bitmap on its own thread when started, and does nothing if the bitmap is already
 * recycled.
 */
package com.evrirex.parentsmeeting.modules.iwriter.helper;

import android.graphics.Bitmap;

public class RecycleThread extends Thread {
    private Bitmap bitmap;

    public RecycleThread(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
