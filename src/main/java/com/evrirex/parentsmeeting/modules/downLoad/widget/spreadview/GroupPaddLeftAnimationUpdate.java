/*
 * For every child of the wrapped ViewGroup, each animation frame sets the left padding of the view
 * that getAnimatorView picks for that child to getLeftPadding(fraction). It keeps that view's top,
 * right and bottom padding, then passes the child and fraction on to onOtherViewAnimationUpdate.
 */
package com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview;

import android.view.View;
import android.view.ViewGroup;

public abstract class GroupPaddLeftAnimationUpdate implements PaddLeftAnimationUpdate {
    ViewGroup group;

    public GroupPaddLeftAnimationUpdate(ViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationUpdate(float fraction) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View view = getAnimatorView(child);
            view.setPadding(getLeftPadding(fraction), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            onOtherViewAnimationUpdate(child, fraction);
        }
    }
}
