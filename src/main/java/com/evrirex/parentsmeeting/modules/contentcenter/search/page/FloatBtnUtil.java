/*
 * Shows or hides two floating views depending on whether the soft keyboard appears to be open. On
 * each global layout of the root, it compares the root height minus the navigation bar height with
 * the window's visible display frame. When the difference exceeds a third of that height, the
 * first view is raised by a bottom margin equal to the difference and both views are shown;
 * otherwise both are hidden. setFloatView registers the listener and clearFloatView removes it,
 * sharing the root and listener fields.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

public class FloatBtnUtil {
    private Activity mcontext;
    private int height = 0;
    /**
     * Holds only the listener from the latest setFloatView call, which is the one clearFloatView
     * can remove.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private View root;

    public FloatBtnUtil(Activity context) {
        mcontext = context;
        if (height == 0) {
            Display display = mcontext.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            height = size.y;
        }
    }

    /**
     * floatview must sit in a ConstraintLayout, because its layout params are cast to
     * ConstraintLayout.LayoutParams when the keyboard shows.
     */
    public void setFloatView(View root, final View floatview, final View floatView2) {
        this.root = root;
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {

            // Starts at -1, so the first layout pass is always processed.
            int lastheightDifference = -1;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mcontext.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int displayHeight = r.bottom - r.top;
                height = root.getHeight() - getNavigationBarHeight();
                int heightDifference = height - displayHeight;
                // Skipping an unchanged difference matters because setLayoutParams below requests
                // another layout, which calls back into this listener.
                if (lastheightDifference == heightDifference) {
                    return;
                }
                lastheightDifference = heightDifference;
                // Example: root 2000px and navigation bar 100px give height 1900; a visible frame
                // of 1100 gives a difference of 800, which exceeds 633, so the bottom margin
                // becomes 800. A frame of 1850 gives 50, so both views are hidden.
                boolean isKeyboardShown = heightDifference > height / 3;
                if (isKeyboardShown) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) floatview.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, heightDifference);
                    Log.e("FloatBtnUtil", "onGlobalLayout:height=" + height + "," + heightDifference + ",r=" + r);
                    floatview.setLayoutParams(layoutParams);
                    floatview.setVisibility(View.VISIBLE);
                    floatView2.setVisibility(View.VISIBLE);
                } else {
                    floatview.setVisibility(View.INVISIBLE);
                    floatView2.setVisibility(View.INVISIBLE);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void clearFloatView() {
        if (listener != null && root != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        Resources rs = mcontext.getResources();
        // Looks up the platform's navigation_bar_height dimension; an id of 0 means it was not
        // found, and the method then returns 0.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }
}
