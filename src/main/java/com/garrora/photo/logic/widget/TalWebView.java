/*
 * A WebView that negotiates touch interception with the parent returned by findViewParentIfNeeds.
 * On a press it asks that parent not to intercept, so the page gets the gesture. Once the finger
 * moves more than 100 pixels vertically, or horizontal scrolling hits a content edge, it lets the
 * parent intercept again. Below API 23, the constructor that takes attributes builds the view on a
 * context from getFixedContext.
 */
package com.garrora.photo.logic.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ScrollView;

public class TalWebView extends WebView {

    private boolean isScrollX = false;

    public TalWebView(Context context) {
        super(context);
    }

    public TalWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    /**
     * Coordinates recorded on ACTION_DOWN; only startY feeds the vertical threshold on
     * ACTION_MOVE.
     */
    float startX = 0;
    float startY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
            ViewParent parent = findViewParentIfNeeds(this);
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float endY = ev.getY();
            // 不断修改父控件的状态，保证父控件可以拦截事件，每次move都需要去寻找父控件
            if (Math.abs(startY - endY) > 100) {
                ViewParent parent = findViewParentIfNeeds(this);
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return super.onTouchEvent(ev);
    }


    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX is true when a horizontal scroll reached the content edge, so the parent is
        // allowed to take the rest of the swipe.
        if (clampedX) {
            ViewParent parent = findViewParentIfNeeds(this);
            parent.requestDisallowInterceptTouchEvent(false);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public static Context getFixedContext(Context context) {
        // Below API 23 the view gets a context made by createConfigurationContext with an empty
        // Configuration. From M onward the caller's context passes through unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }


    /**
     * Returns null only when the view has no parent; every other branch returns view.getParent().
     */
    private ViewParent findViewParentIfNeeds(View view) {
        ViewParent viewParent = view.getParent();
        if (viewParent == null) {
            return null;
        }
        //ViewPager  RecyclerView ScrollView
        if (viewParent instanceof ViewPager || viewParent instanceof RecyclerView || viewParent instanceof ScrollView) {
            return viewParent;
        } else if (viewParent instanceof View) {
            findViewParentIfNeeds((View) viewParent);
        }
        return viewParent;
    }

}
