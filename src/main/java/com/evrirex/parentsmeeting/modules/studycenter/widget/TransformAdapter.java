package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A page transformer split by side: a page moving out to the left (or in from it) is passed to
 * onLeftScorlling, one on the right to onRightScorlling, each with how far it is from the centre
 * (0 centred, 1 a whole page away). Pages further away and the centred page are left alone.
 */
public abstract class TransformAdapter implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < 0 && position >= -1) {
            onLeftScorlling(page, -position);
        } else if (position > 0 && position <= 1) {
            onRightScorlling(page, position);
        }
    }

    public abstract void onLeftScorlling(View view, float fraction);

    public abstract void onRightScorlling(View view, float fraction);
}
