/*
 * Static helpers that test whether a view can be seen on screen. initView stores the default
 * display's size in two static fields, which isVisible reads. isViewCovered works on its own from
 * global visible rectangles and the view hierarchy, treating later siblings of the view or of any
 * ancestor as drawn on top of it.
 */
package com.evrirex.ui.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ViewUitl {
    public static int mScreenWeight;
    public static int mScreenHeight;

    /**
     * 判断view是否已滑出屏幕
     * @param view view
     * @return boolean
     */
    public static boolean isVisible(View view) {
        Rect r;
        // A zero height means initView has not run yet, so an empty rect is passed instead.
        if (mScreenHeight != 0) {
            r = new Rect(0, 0, mScreenWeight, mScreenHeight);
        } else {
            r = new Rect();
        }
        // The result is true when any part of the view is left unclipped, and false when it is
        // scrolled or clipped fully out.
        return view.getLocalVisibleRect(r);
    }

    /**
     * Initialize screen size
     * @param context context
     */
    public static void initView(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display dm = wm.getDefaultDisplay();
        Point outSize = new Point();
        dm.getSize(outSize);
        mScreenHeight = outSize.y;
        mScreenWeight = outSize.x;
    }

    /**
     * 某View是否被覆盖
     * @param view
     * @return
     */
    public static boolean isViewCovered(final View view) {
        Rect currentViewRect = new Rect();
        boolean isViewVisible = view.getGlobalVisibleRect(currentViewRect);
        // A view that is clipped even partly, for example showing 80 of its 100 measured pixels in
        // height, counts as covered.
        boolean heightViewPercentage = currentViewRect.height() >= view.getMeasuredHeight();
        boolean widthViewPercentage = currentViewRect.width() >= view.getMeasuredWidth();
        boolean totalViewVisible = isViewVisible && heightViewPercentage && widthViewPercentage;
        if (!totalViewVisible) {
            return true;
        }
        View currentView = view;
        // The walk stops when the parent is no longer a ViewGroup, at the top of the view tree.
        // Any ancestor that is not VISIBLE hides the view, so that case counts as covered.
        while (currentView.getParent() instanceof ViewGroup) {
            ViewGroup currentParent = (ViewGroup) currentView.getParent();
            if (currentParent.getVisibility() != View.VISIBLE) {
                return true;
            }
            int start = indexOfViewInParent(currentView, currentParent);
            // Children after the view in its parent are drawn later, so only those can lie on top
            // of it. Rect.intersects needs a positive overlap, so a sibling that only shares an
            // edge does not count.
            for (int i = start + 1; i < currentParent.getChildCount(); i++) {
                Rect viewRect = new Rect();
                view.getGlobalVisibleRect(viewRect);
                View otherView = currentParent.getChildAt(i);
                Rect otherViewRect = new Rect();
                otherView.getGlobalVisibleRect(otherViewRect);
                if (Rect.intersects(viewRect, otherViewRect)) {
                    return true;
                }
            }
            currentView = currentParent;
        }
        return false;
    }

    /**
     * Returns the child count when the view is not found, which makes the caller's sibling loop
     * run zero times.
     */
    private static int indexOfViewInParent(View view, ViewGroup parent) {
        int index;
        for (index = 0; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == view) {
                break;
            }
        }
        return index;
    }
}
