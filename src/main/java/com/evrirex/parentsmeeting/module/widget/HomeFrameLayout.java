package com.evrirex.parentsmeeting.module.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 主页专用
 * Home page container; it can hand touches just above a child (the bottom bar) on to that child.
 */
public class HomeFrameLayout extends FrameLayout {
    public HomeFrameLayout(Context context) {
        super(context);
        setSoundEffectsEnabled(false);
    }

    public HomeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSoundEffectsEnabled(false);
    }

    public HomeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSoundEffectsEnabled(false);
    }

    /**
     * Widens the touch area of a descendant view by size px above its top edge. Call it after
     * the view is laid out.
     */
    public void setTouchDelegateView(View view, int size) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(view, rect);
        rect.top -= size;
        setTouchDelegate(new TouchDelegate(rect, view));
    }
}
