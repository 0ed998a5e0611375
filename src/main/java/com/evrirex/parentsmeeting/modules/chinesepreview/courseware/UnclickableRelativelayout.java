/*
 * RelativeLayout that can turn off taps on its children while still letting drags through.
 * setCanClick(false) makes dispatchTouchEvent follow the gesture from the first pointer's down
 * position, and it rewrites the final up into a cancel unless movement passed the system touch
 * slop.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class UnclickableRelativelayout extends RelativeLayout {
    /**
     * When true, touches are dispatched unchanged.
     */
    private boolean canClick = true;

    public UnclickableRelativelayout(Context context) {
        super(context);
        init();
    }

    public UnclickableRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnclickableRelativelayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * Distance in pixels a touch must move to count as a drag; set in init from the view's
     * configuration.
     */
    private int mTouchSlop;
    private int mPointerId;
    private float touchFromX;
    private float touchFromY;
    /**
     * Becomes true once the gesture moves beyond the slop; reset on each down.
     */
    private boolean isUserSlop;

    public void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (canClick) {
            return super.dispatchTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps the parent from taking over the gesture, so this view sees every event
                    // up to the up or cancel that releases it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // A tap without movement beyond the touch slop is turned into a cancel, so children get no click.
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mPointerId = ev.getPointerId(0);
                touchFromX = ev.getX();
                touchFromY = ev.getY();
                isUserSlop = false;
            }
            if (action == MotionEvent.ACTION_MOVE && !isUserSlop) {
                int pointerIndex = ev.findPointerIndex(mPointerId);
                if (pointerIndex >= 0) {
                    float x = ev.getX(pointerIndex);
                    float y = ev.getY(pointerIndex);
                    float dx = Math.abs(x - touchFromX);
                    float dy = Math.abs(y - touchFromY);
                    // Strict comparison: with a slop of 8, a down at (100,100) then a move to
                    // (108,105) stays a tap, while (110,100) makes it a drag.
                    if (dx > mTouchSlop || dy > mTouchSlop) {
                        isUserSlop = true;
                    }
                }
            }
            if (action == MotionEvent.ACTION_UP && !isUserSlop) {
                // The event is changed in place before being passed on, so children see a cancel
                // instead of an up.
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
            return super.dispatchTouchEvent(ev);
        }
    }

}
