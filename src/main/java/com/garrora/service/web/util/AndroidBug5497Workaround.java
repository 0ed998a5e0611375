/*
 * Keeps the first child of an activity's content frame sized to the visible window area, so that a
 * shown soft keyboard does not cover it. assistActivity builds an instance whose global-layout
 * listener calls possiblyResizeChildOfContent on each layout pass. That method measures the
 * visible frame through computeUsableHeight and compares it with the last height it saw. When the
 * height has changed, it rewrites the child's layout-params height and requests a new layout.
 */
package com.garrora.service.web.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时根据可见区域调整内容视图高度
 */
public class AndroidBug5497Workaround {
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always counts as a
     * change and sets a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // The cast assumes the child's params are FrameLayout.LayoutParams, which holds while its
        // parent is the FrameLayout found above.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // Root view height minus the navigation bar height is taken as the height available
            // when no keyboard is shown.
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight() - Utils.getNavigationBarRealHeight(mChildOfContent.getContext());
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap of more than a quarter counts as a keyboard. Example: with 2000 available and
            // 1200 visible, the gap is 800, which is over 500, so the height becomes 1200. With
            // 1900 visible, the gap is 100, so the height goes back to 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }

            mChildOfContent.requestLayout();
            // requestLayout triggers another global layout; storing the height makes that pass see
            // no change, so it does not resize again.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Only the height is used; the top of the visible frame sits below the status bar, so the
        // status bar is excluded.
        return (r.bottom - r.top);
    }
}
