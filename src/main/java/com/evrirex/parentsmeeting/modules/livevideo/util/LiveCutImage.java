package com.evrirex.parentsmeeting.modules.livevideo.util;

import android.graphics.Bitmap;

/**
 * Cuts a live video frame: drops the black band at the right, keeping the left 960/1280 of the
 * width (as the live screenshots do).
 */
public class LiveCutImage {

    /**
     * 裁剪bitmap,除去右边黑边
     */
    public static Bitmap cutBitmap(Bitmap oldBitmap) {
        float width = 1280;
        float realWidth = 960;
        int oldWidth = oldBitmap.getWidth();
        int oldHeight = oldBitmap.getHeight();
        return Bitmap.createBitmap(oldBitmap, 0, 0, (int) (realWidth / width * oldWidth), oldHeight);
    }
}
