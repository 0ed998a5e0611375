/*
 * Thread that recycles a given Bitmap when started, and does nothing if the bitmap is null.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import android.graphics.Bitmap;

public class RecycleThread extends Thread{
    private Bitmap bitmap;
    public RecycleThread(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    @Override

    public void run() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
