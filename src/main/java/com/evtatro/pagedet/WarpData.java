package com.evtatro.pagedet;

import android.graphics.Bitmap;

/**
 * Result of PageDetNative.nativeWarpImageAndPoint: the page cut out of the frame and straightened to
 * warpWidth x warpHeight, and the given points mapped into that image (parallel arrays, as in Page).
 */
public class WarpData {
    public Bitmap bitmap;
    public float[] x;
    public float[] y;
}
