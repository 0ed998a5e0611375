package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.view.animation.Interpolator;

/**
 * 弹簧插值器：越过终点后来回衰减晃动，停在终点（1）。factor 是晃动周期占整段动画的比例
 */
public class SpringScaleInterpolator implements Interpolator {
    private final float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
