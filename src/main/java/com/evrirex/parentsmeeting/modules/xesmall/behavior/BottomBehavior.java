/*
 * Sizes and places the content view that sits below a header and a tab bar in a CoordinatorLayout,
 * then keeps it following the tab bar as it moves. onMeasureChild gives the child the parent's
 * height minus the tab bar's bottom. onLayoutChild puts the child under the header plus the tab
 * bar. layoutDependsOn names the TeacherDetailTablayout, so each move of the tab bar reaches
 * onDependentViewChanged. That method shifts the child by how far the tab's top moved since the
 * previous call, using dependentViewTop as shared state between calls.
 */
package com.evrirex.parentsmeeting.modules.xesmall.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailHeaderLayout;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailTablayout;

public class BottomBehavior extends CoordinatorLayout.Behavior {

    public BottomBehavior() {
    }

    public BottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private boolean isInit = true;
    /**
     * Tab bar top seen on the previous onDependentViewChanged call; -1 means no baseline has been
     * recorded yet.
     */
    private int dependentViewTop = -1;

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        Loger.d("zhangsan：BottomBehavior onMeasureChild");
        // first find a suitable height, we have some restrictions.
        final int childLpHeight = child.getLayoutParams().height;
        // A fixed pixel height returns false, so CoordinatorLayout measures the child its default
        // way.
        if (childLpHeight != ViewGroup.LayoutParams.MATCH_PARENT
                && childLpHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // if the height is an explicit value, skip this layout
            return false;
        }

        final View header = getHeaderView(parent);
        // The tab bar's bottom is the space taken above the child. For example, a spec size of
        // 1920 with a tab bottom of 600 gives the child 1320.
        final int button = getTabView(parent).getBottom();
        if (header != null) {
            final int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // A spec size of 0 falls back to the parent's current height.
            int availableHeightReal = availableHeight == 0 ? parent.getHeight() : availableHeight;
            availableHeightReal = availableHeightReal - button;

            Loger.d("zhangsan：BottomBehavior onMeasureChild button " + button + "：" + getScrollRange(header));

            // then let the parent measure the child with the desired height
            int heightSpec = View.MeasureSpec.makeMeasureSpec(availableHeightReal,
                    childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                            ? View.MeasureSpec.EXACTLY
                            : View.MeasureSpec.AT_MOST);
            // Now let the CoordinatorLayout measure the child
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightSpec,
                    heightUsed);
            return true;
        }
        // Without a header the default measuring is used.
        return false;
    }

    /**
     * Returns the view's measured height, which is only written to the log here.
     */
    int getScrollRange(View v) {
        return v.getMeasuredHeight();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        Loger.d("zhangsan：BottomBehavior");
        // Default layout first, so the offset below is added to the child's normal position.
        parent.onLayoutChild(child, layoutDirection);
        View buttonView = getTabView(parent);
        View header = getHeaderView(parent);
        final int button = header.getBottom();
        // Before the header has been laid out its bottom is 0, so its measured height stands in.
        // For example, a header of 500 and a tab of 120 push the child down 620.
        int headerHeight =  button == 0 ? header.getMeasuredHeight() : button;
        child.offsetTopAndBottom(buttonView.getMeasuredHeight() + headerHeight);
        return true;
    }

    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, final View child,
                                   final View dependency) {
        return dependency instanceof TeacherDetailTablayout;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final View child,
                                          final View dependency) {
        Loger.d("zhangsan：onDependentViewChanged" + dependentViewTop);
        // The first call only records the baseline and does not move the child.
        if (dependentViewTop != -1) {
            // Moves by the tab bar's change in top. For example, a tab top going from 620 to 500
            // shifts the child up 120.
            child.offsetTopAndBottom(dependency.getTop() - dependentViewTop);
            isInit = false;
        }
        dependentViewTop = dependency.getTop();
        childTop = child.getTop();

        return true;
    }

    private int childTop;

    /**
     * Returns the first child that is a TeacherDetailTablayout, or null if there is none.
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

    /**
     * Returns the first child that is a TeacherDetailHeaderLayout, or null if there is none.
     */
    private View getHeaderView(CoordinatorLayout parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof TeacherDetailHeaderLayout) {
                return view;
            }
        }
        return null;
    }
}
