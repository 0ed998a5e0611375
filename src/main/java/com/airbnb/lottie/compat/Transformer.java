package com.airbnb.lottie.compat;

import android.graphics.Bitmap;

import com.airbnb.lottie.LottieImageAsset;

/**
 * Changes an animation image after it is decoded; null keeps the decoded image.
 */
public interface Transformer {

    Bitmap transformBitmap(LottieImageAsset asset, Bitmap source);
}
