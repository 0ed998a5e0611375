// Stand-in for Google ML Kit (com.google.mlkit.vision): a barcode found in an image.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

public class Barcode {
    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    /** No image is decoded here, so a code has no place in one. */
    public Rect getBoundingBox() {
        return null;
    }
}
