/*
 * Shrinks and fades pages as they leave the centre of a ViewPager2. Within one page of centre the
 * scale falls linearly by 0.2 per page, while alpha reaches MIN_ALPHA after the first 0.15 of
 * travel. Pages farther out are held at the minimum values.
 */
package com.garrora.publish.monkeybook.readtree.adapter.transformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class TransAlphScaleFormer implements ViewPager2.PageTransformer {
    /**
     * Both values are mutable statics shared by every instance, so changing one affects every
     * pager using this transformer. MIN_SCALE must stay below 1 because 1 - MIN_SCALE is a divisor
     * below.
     */
    public static float MIN_SCALE = 0.85f;
    public static float MIN_ALPHA = 0.85f;

    @Override
    public void transformPage(View page, float position) {

        if (position < -1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // scaleFactor only feeds the alpha calculation; the scale actually applied comes from
            // the branches below.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < 0) {
                // [-1,0)
                float rate = position * 0.2f;
                float raw = 1 + rate;
                page.setScaleX(raw);
                page.setScaleY(raw);
            } else {
                // [0,1]
                float rate = (position * 0.2f);
                float raw = 1 - rate;
                page.setScaleX(raw);
                page.setScaleY(raw);
            }
            float alphaRange = 1 - MIN_ALPHA;
            // At position 0.1, scaleFactor is 0.9, giving a fraction of 0.333 and an alpha of 0.9.
            // From 0.15 on, scaleFactor is 0.85 and alpha stays at 0.85.
            float scaleFraction = (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE);
            float alpha = MIN_ALPHA + (scaleFraction) * alphaRange;
            page.setAlpha(alpha);
        } else if (position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }


    }
}
