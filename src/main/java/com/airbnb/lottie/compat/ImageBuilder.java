package com.airbnb.lottie.compat;

import android.graphics.Bitmap;

import com.airbnb.lottie.LottieImageAsset;

/**
 * Supplies an animation image in place of the file; null lets the file be read.
 */
public interface ImageBuilder {

    Bitmap buildNewBitmap(LottieImageAsset asset);
}
