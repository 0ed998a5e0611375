/*
 * A ViewPager2 page transformer whose constructor and transformPage both forward to
 * JniLib1747814368 calls.
 */
package com.renvatec.sdk.bookreader.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.fort.andJni.JniLib1747814368;

public class PageCurlTransformer implements ViewPager2.PageTransformer {

    public PageCurlTransformer() {
        JniLib1747814368.cV(this, 795);
    }

    /**
     * ViewPager2 gives position 0 for the current page, -1 for the page on its left and 1 for the
     * page on its right.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        JniLib1747814368.cV(this, page, position, 794);
    }
}
