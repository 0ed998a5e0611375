/*
 * Turns an item's distance from the carousel centre into a shrink, a fade, and a shift along both
 * axes. Scale is 1 - multiplier × |distance|. With width 200, distance 1 and the default 0.2,
 * scale is 0.8, x moves 20 and y moves 20.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.carousel;

import android.view.View;

public class CarouselZoomPostLayoutListener extends CarouselLayoutManager.PostLayoutListener {
    private final float mScaleMultiplier;

    public CarouselZoomPostLayoutListener() {
        this(0.2f);
    }

    public CarouselZoomPostLayoutListener(final float scaleMultiplier) {
        mScaleMultiplier = scaleMultiplier;
    }

    @Override
    public ItemTransformation transformChild(final View child, final float itemPositionToCenterDiff, final int orientation) {
        final float scale = 1 - mScaleMultiplier * Math.abs(itemPositionToCenterDiff);
        // Only items more than one position on the positive side turn fully transparent; items on
        // the negative side keep alpha 1.
        final float alpha = itemPositionToCenterDiff > 1 ? 0 : 1;
        final float childSize = child.getMeasuredWidth();
        final float newChildSize = childSize * (1f - scale);
        // Half the width lost to scaling, signed by side; for width 200 at scale 0.8 this is ±20.
        final float translationX = Math.signum(itemPositionToCenterDiff) * (newChildSize / 2f);

        // Both non-zero branches give y = 0.1 × width × |distance|, and the centre item gets 0.
        if (itemPositionToCenterDiff < 0) {
            float transYB=0.1f*child.getMeasuredWidth()*Math.abs(itemPositionToCenterDiff);
            return new ItemTransformation(scale, scale, alpha, translationX, transYB);
        } else if (itemPositionToCenterDiff > 0) {
            float transYB2=0.1f*child.getMeasuredWidth()*itemPositionToCenterDiff;
            return new ItemTransformation(scale, scale, alpha, translationX, transYB2);
        } else {
            return new ItemTransformation(scale, scale, alpha, translationX, 0.0F);
        }


    }
}
