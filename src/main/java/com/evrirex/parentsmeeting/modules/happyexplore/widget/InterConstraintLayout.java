/*
 * A ConstraintLayout that lets children get taps but takes over a touch stream once it turns into
 * a drag. Returning true from onInterceptTouchEvent makes Android send the children ACTION_CANCEL
 * and route the rest of the gesture to this layout's own onTouchEvent. The thresholds are raw
 * pixels from MotionEvent coordinates, not dp.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public class InterConstraintLayout extends ConstraintLayout {

    //外层ScrollView
    private NestedScrollView parentScrollview;
    /**
     * movex and moveY hold the total path length moved since ACTION_DOWN. lastX and lastY hold the
     * previous event's position.
     */
    private float movex;
    private float moveY;
    private float lastX;
    private float lastY;
    private EditText editText;

    public InterConstraintLayout(Context context) {
        this(context, null);
    }

    public InterConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once either running sum passes 50, returning true takes the gesture from the children.
        // Both sums reset on ACTION_DOWN. Each move adds how far x and y moved since the previous
        // event.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                movex = 0;
                moveY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Because absolute values are added, this measures path length, not distance from
                // the start. Moving 30 px right and then 30 px back totals 60 and intercepts, even
                // though the finger ends where it began.
                moveY += Math.abs(ev.getY() - lastY);
                movex += Math.abs(ev.getX() - lastX);
                lastX = ev.getX();
                lastY = ev.getY();
                if (movex > 50 || moveY > 50) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (movex > 50 || moveY > 50) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
