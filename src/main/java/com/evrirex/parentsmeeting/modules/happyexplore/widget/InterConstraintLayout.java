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
    private int movex;
    private int moveY;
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
        // Both sums reset on ACTION_DOWN. Each move adds its current x and y, so two moves at y 30
        // already reach 60.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                movex = 0;
                moveY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveY += ev.getY();
                movex += ev.getX();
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
