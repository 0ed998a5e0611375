package com.evrirex.parentsmeeting.module.browser.Utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * A web view in a full-screen window is not resized by adjustResize when the soft keyboard
 * opens, so the input field stays under the keyboard. This keeps the given view as tall as the
 * visible part of the window: shorter while the keyboard covers more than a quarter of it, full
 * height again when it closes.
 */
public class AndroidWebViewBugWorkaround {
    private final View mView;
    private int usableHeightPrevious;

    public static void assistActivity(View view) {
        new AndroidWebViewBugWorkaround(view);
    }

    private AndroidWebViewBugWorkaround(View view) {
        mView = view;
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeView();
            }
        });
    }

    private void possiblyResizeView() {
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mView.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
