package com.evrirex.parentsmeeting.libpag;

import android.graphics.Bitmap;

import org.libpag.PAGImage;

/**
 * Makes PAG images for replacing the pictures of a PAG file.
 */
public class XesPAGImage extends PAGImage {

    private XesPAGImage(Bitmap bitmap) {
        super(bitmap);
    }

    public static XesPAGImage FromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new XesPAGImage(bitmap);
    }
}
