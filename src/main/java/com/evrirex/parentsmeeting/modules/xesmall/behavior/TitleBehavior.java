/*
 * Switches the title bar's status according to where the tab bar is. Because layoutDependsOn names
 * the TeacherDetailTablayout, every move of the tab bar calls onDependentViewChanged. That method
 * finds the tab again among the parent's children and compares the tab's top with the title bar's
 * height.
 */
package com.evrirex.parentsmeeting.modules.xesmall.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailTablayout;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailTitleBar;

public class TitleBehavior extends CoordinatorLayout.Behavior {

    public TitleBehavior() {
    }

    public TitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof TeacherDetailTablayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        View tabView = getTabView(parent);
        // The child must be a TeacherDetailTitleBar, or this cast throws.
        TeacherDetailTitleBar titleView = (TeacherDetailTitleBar) child;
        // The tab bar has reached or passed under the title bar. For example, with a title height
        // of 150, a tab top of 140 gives status 2 and a tab top of 300 gives status 1.
        if (tabView.getTop() <= child.getHeight()) {
            titleView.setTitleStatus(2);

        } else {
            titleView.setTitleStatus(1);
        }
        return true;
    }

    private View getHeaderView(CoordinatorLayout parent) {
        // Takes the first child by position, whatever its type.
        return parent.getChildAt(0);
    }

    private View getTitleView(CoordinatorLayout parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof TeacherDetailTitleBar) {
                return view;
            }
        }
        return null;
    }

    /**
     * Returns the first TeacherDetailTablayout child, or null if there is none.
     */
    private View getTabView(CoordinatorLayout parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof TeacherDetailTablayout) {
                return view;
            }
        }
        return null;
    }
}
