package com.evrirex.parentsmeeting.modules.personals.widget.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The message list's swipe row: the publish part's SwipeRevealLayout, whose dragging can be
 * locked (a locked row keeps its state and lets touches through to its children).
 */
public class SwipeRevealLayout extends com.garrora.publish.widget.swipereveallayout.SwipeRevealLayout {

    private boolean lockDrag;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLockDrag(boolean lock) {
        this.lockDrag = lock;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !lockDrag && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !lockDrag && super.onTouchEvent(event);
    }
}
