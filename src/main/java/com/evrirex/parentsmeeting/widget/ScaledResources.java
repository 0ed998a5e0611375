/*
 * Wraps an existing Resources object so that its display densities and dimension lookups come out
 * multiplied by one fixed factor. The constructor copies the original metrics once into a separate
 * scaled DisplayMetrics, and getDisplayMetrics returns that copy. The three dimension getters
 * instead read from the wrapped original and multiply on each call.
 */
package com.evrirex.parentsmeeting.widget;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScaledResources extends Resources {
    private final Resources mOriginalResources;
    private DisplayMetrics mScaledMetrics;
    private final float mScaleFactor;

    public ScaledResources(Resources resources, float scaleFactor) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        mOriginalResources = resources;
        mScaleFactor = scaleFactor;
        createScaledMetrics();
    }

    private void createScaledMetrics() {
        mScaledMetrics = new DisplayMetrics();
        mScaledMetrics.setTo(mOriginalResources.getDisplayMetrics());
        mScaledMetrics.density *= mScaleFactor;
        // densityDpi is an int, so this compound assignment truncates the product; for example,
        // 441 * 1.1 gives 485.
        mScaledMetrics.densityDpi *= mScaleFactor;
        mScaledMetrics.scaledDensity *= mScaleFactor;
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        return mScaledMetrics;
    }

    @Override
    public int getDimensionPixelSize(int id) {
        // The cast truncates toward zero, so 15 px at factor 1.5 gives 22, and 1 px at factor 0.5
        // gives 0.
        return (int) (mOriginalResources.getDimensionPixelSize(id) * mScaleFactor);
    }

    @Override
    public int getDimensionPixelOffset(int id) {
        return (int) (mOriginalResources.getDimensionPixelOffset(id) * mScaleFactor);
    }

    @Override
    public float getDimension(int id) {
        return mOriginalResources.getDimension(id) * mScaleFactor;
    }

    public float getScaleFactor() {
        return mScaleFactor;
    }
}
