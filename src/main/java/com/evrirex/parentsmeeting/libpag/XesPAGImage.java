package com.evrirex.parentsmeeting.libpag;

import android.graphics.Bitmap;

import org.libpag.PAGImage;

/**
 * Makes PAG images for replacing the pictures of a PAG file.
 */
public class XesPAGImage {

    public static PAGImage FromBitmap(Bitmap bitmap) {
        return PAGImage.FromBitmap(bitmap);
    }
}
