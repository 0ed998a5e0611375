/*
 * Couples a RecyclerView to an AppBarLayout inside a CoordinatorLayout. Whenever the app bar
 * changes, the list is scrolled so that its first item sits at the offset held in the static
 * verticalOffset. Every instance shares that offset, and it must be set before the app bar change
 * for the new value to apply.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.activity;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class CtLiteracyScrollingViewBehavior extends CoordinatorLayout.Behavior {
    /**
     * Pixel offset for item 0, applied on each app bar change. It is static, so all instances
     * share one value, starting at 0.
     */
    public static int verticalOffset = 0;

    public CtLiteracyScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        /*如果滚动View所Dependent的View不是AppBarLayout，则忽略*/
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        //AppBarLayout滚动
        if (child instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) child).getLayoutManager();
            // Only a LinearLayoutManager offers scrollToPositionWithOffset; lists with other
            // managers are left untouched.
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, verticalOffset);
            }
        }
        // Returning false tells CoordinatorLayout that this behavior did not change the child's
        // size or position; it only scrolled the list's content.
        return false;
    }
}
