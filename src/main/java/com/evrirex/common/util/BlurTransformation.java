package com.evrirex.common.util;

/**
 * Glide 的模糊变换：交给 glide-transformations 的 BlurTransformation 实现
 */
public class BlurTransformation extends jp.wasabeef.glide.transformations.BlurTransformation {

    /**
     * @param radius 模糊半径
     */
    public BlurTransformation(int radius) {
        super(radius);
    }
}
