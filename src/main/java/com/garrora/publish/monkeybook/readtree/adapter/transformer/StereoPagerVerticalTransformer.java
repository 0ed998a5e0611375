/*
 * Vertical counterpart of the cube turn: pages rotate about their horizontal axis, with the X
 * pivot fixed at mid-width and the Y pivot chosen per position. The interpolator is the same curve
 * scaled by -90, so for the positions it is called with it returns zero or negative angles.
 */
package com.garrora.publish.monkeybook.readtree.adapter.transformer;

import android.animation.TimeInterpolator;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class StereoPagerVerticalTransformer implements ViewPager2.PageTransformer {

    // 上下翻页效果
    private static final float MAX_ROTATE_Y = -90;
    private final float pageWidth;
    private static final TimeInterpolator sInterpolator = new TimeInterpolator() {
        @Override
        public float getInterpolation(float t) {
            float value;
            if (t < 0.7) {
                value = t * (float) Math.pow(0.7, 3);
            } else {
                value = (float) Math.pow(t, 4);
            }
            // Because MAX_ROTATE_Y is negative, t = 0.5 yields about -15.4 and t = 1 yields -90.
            // transformPage negates this for pages above centre and passes it through for pages
            // below, which tilts them in opposite directions.
            return value * MAX_ROTATE_Y;
        }
    };

    public StereoPagerVerticalTransformer(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    @Override
    public void transformPage(View view, float position) {
        view.setPivotX(view.getWidth() / 2);
        if (position < -1f) {
            // page is off-screen to the up
            view.setPivotY(0f);
            view.setRotationX(-MAX_ROTATE_Y);
        } else if (position <= 0f) {
            // page is moving from center to up
            view.setPivotY(pageWidth);
            view.setRotationX(-sInterpolator.getInterpolation(-position));
        } else if (position <= 1f) {
            // page is moving from center to down
            view.setPivotY(0f);
            view.setRotationX(sInterpolator.getInterpolation(position));
        } else {
            // page is off-screen to the down
            view.setPivotY(0f);
            view.setRotationX(-MAX_ROTATE_Y);
        }

    }
}
