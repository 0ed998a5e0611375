/*
 * A RelativeLayout that reports horizontal swipes of more than 100 px to a listener, and, when
 * interception is on, takes mostly horizontal drags from its children and stops its parent from
 * intercepting. dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent handle each touch in
 * turn and share startX.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class GDScrollRelativeLayout extends RelativeLayout {
    /**
     * Threshold in pixels, compared with the change in x between DOWN and UP.
     */
    private final int SCROLL_DISTANCE = 100;
    private OnGestureDirectionListener onGestureDirectionListener;
    private float startX;
    private float startY;
    private float offsetX;
    private float offsetY;
    /**
     * Off by default; while false, eventResult returns false, so children keep their gestures.
     */
    private boolean isIntercept = false;

    public GDScrollRelativeLayout(Context context) {
        super(context);
    }

    public GDScrollRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDScrollRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: DOWN at 300 and UP at 150 gives 150 > 100, so scrollLeft runs; UP at 420
            // gives -120, so scrollRight runs; a difference within ±100 does nothing.
            if (startX - event.getX() > SCROLL_DISTANCE) {
                if (onGestureDirectionListener != null) {
                    onGestureDirectionListener.scrollLeft();
                }


            } else if (startX - event.getX() < -SCROLL_DISTANCE) {
                if (onGestureDirectionListener != null) {
                    onGestureDirectionListener.scrollRight();
                }
            }
        }
        // Claims the DOWN so the rest of the gesture, including UP, is delivered here.
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (eventResult(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Once a move looks horizontal, ancestors are told not to intercept the rest of this
        // gesture.
        if (eventResult(ev)) {
            //父控件防止拦截处理
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Called twice per event, from dispatch and from intercept; recording DOWN twice gives the
     * same values, and a MOVE yields the same result both times. It returns true only on a MOVE
     * with interception on.
     */
    private boolean eventResult(MotionEvent ev) {
        if (!isIntercept) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            offsetX = ev.getX() - startX;
            offsetY = ev.getY() - startY;
            //水平方向上滑动的距离大于垂直方向上滑动距离的一半时，拦截此次触摸事件
            if (Math.abs(offsetX) > Math.abs(offsetY) / 2) {
                return true;
            }
        }

        return false;
    }

    public void setOnGestureDirectionListener(OnGestureDirectionListener listener) {
        this.onGestureDirectionListener = listener;
    }


    public interface OnGestureDirectionListener {


        void scrollRight();

        void scrollLeft();


    }
}
