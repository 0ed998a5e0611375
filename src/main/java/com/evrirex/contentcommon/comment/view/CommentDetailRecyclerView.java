/*
 * Makes a RecyclerView offer upward vertical drags to an OnNestedPreScroll listener before
 * scrolling. dispatchTouchEvent and onTouchEvent both route through touchEvent, which keeps the
 * last raw pointer position between events. When the listener reports a move as consumed, the list
 * is reset to a fresh down at that point and does not scroll by that distance.
 */
package com.evrirex.contentcommon.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.contentcommon.comment.listener.OnNestedPreScroll;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class CommentDetailRecyclerView  extends RecyclerView {
    public Logger logger = LoggerFactory.getLogger("CommentDetailRecyclerView");
    public CommentDetailRecyclerView(Context context) {
        super(context);
    }

    public CommentDetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentDetailRecyclerView(Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    boolean touch = false;
    boolean scroll = false;
    /**
     * Raw screen coordinates, so the deltas are not shifted by the list's own scrolling.
     */
    float lastRawX = 0;
    float lastRawY = 0;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the same move event then reaches onTouchEvent through super.dispatchTouchEvent,
        // lastRawX and lastRawY already hold its position, so that second pass sees a zero delta
        // and skips the listener.
        return touchEvent(1,event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEvent(2,event);
    }

    /**
     * type 1 为分发事件，2 为处理事件；向上滑动时先交给 onNestedPreScroll，被消费则不再传递
     */
    public boolean touchEvent(int type,MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touch = true;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                scroll = false;
                // Only the onTouchEvent pass asks the listener, with 0; if it returns true,
                // super.onTouchEvent is skipped and false is returned.
                if(type!=1) {
                    if (onNestedPreScroll != null && onNestedPreScroll.onScorll(0)) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                float changerawX = rawX - lastRawX;
                float changerawY = rawY - lastRawY;
                lastRawX = rawX;
                lastRawY = rawY;

                // Only mostly vertical moves count, e.g. dx 3 with dy -10 qualifies and dx 12 with
                // dy -10 does not.
                if(Math.abs(changerawX)<Math.abs(changerawY)) {
                    logger.d("touchEvent:changerawY="+changerawY);
                    // A negative delta means the finger moved up, e.g. rawY going from 500 to 480
                    // offers -20.
                    if (changerawY < 0) {
                        if (onNestedPreScroll != null) {
                            // The int cast truncates toward zero, so a delta of -0.6 is offered as
                            // 0.
                            boolean consumed = onNestedPreScroll.onScorll((int) changerawY);
                            logger.d("touchEvent:changerawY="+changerawY+",sr="+consumed);
                            if (consumed) {
                                // RecyclerView restarts from this point, so it does not scroll the
                                // consumed distance once moves reach it again.
                                MotionEvent down = MotionEvent.obtain(event);
                                down.setAction(MotionEvent.ACTION_DOWN);
                                super.onTouchEvent(down);
                                down.recycle();
                                return false;
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The raw position may now belong to another finger, so the next move only
                // records a new baseline (a NaN delta is never offered to the listener).
                lastRawX = Float.NaN;
                lastRawY = Float.NaN;
                break;
            // The baseline is not cleared here; the next ACTION_DOWN sets it again.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touch = false;
                break;
        }
        if(type==1){
            return super.dispatchTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private OnNestedPreScroll onNestedPreScroll;

    /**
     * Passing null removes the listener, and every use checks for null first.
     */
    public void setOnNestedPreScroll(OnNestedPreScroll onNestedPreScroll) {
        this.onNestedPreScroll = onNestedPreScroll;
    }
}
