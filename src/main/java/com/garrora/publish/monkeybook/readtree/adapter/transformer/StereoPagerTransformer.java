/*
 * Rotates each ViewPager2 page about its vertical axis so neighbouring pages turn like the faces
 * of a cube. transformPage picks a pivot edge and an angle from the page's position. The shared
 * interpolator turns the distance from centre into degrees, rising slowly at first and then
 * steeply up to 90.
 */
package com.garrora.publish.monkeybook.readtree.adapter.transformer;

import android.animation.TimeInterpolator;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class StereoPagerTransformer implements ViewPager2.PageTransformer {

    // 左右翻页效果
    private static final float MAX_ROTATE_Y = 90;
    private final float pageWidth;
    private static final TimeInterpolator sInterpolator = new TimeInterpolator() {
        @Override
        public float getInterpolation(float t) {
            float value;
            // Below 0.7 the angle grows linearly with slope 0.343; from 0.7 on it follows t to the
            // fourth. Both branches give 0.2401 at t = 0.7, so the curve has no jump. t = 0.5
            // gives about 15.4 degrees and t = 1 gives 90.
            if (t < 0.7) {
                value = t * (float) Math.pow(0.7, 3);
            } else {
                value = (float) Math.pow(t, 4);
            }
            return value * MAX_ROTATE_Y;
        }
    };

    public StereoPagerTransformer(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setPivotY(page.getHeight() / 2);

        if (position < -1f) {
            // page is off-screen to the left
            page.setPivotX(0f);
            page.setRotationY(MAX_ROTATE_Y);
        } else if (position <= 0f) {
            // page is moving from center to left
            page.setPivotX(pageWidth);
            page.setRotationY(-sInterpolator.getInterpolation(-position));
        } else if (position <= 1f) {
            // page is moving from center to right
            page.setPivotX(0f);
            page.setRotationY(sInterpolator.getInterpolation(position));
        } else {
            // page is off-screen to the right
            page.setPivotX(0f);
            page.setRotationY(MAX_ROTATE_Y);
        }
    }
}
