/*
 * Turns this layout into a tap target that takes every touch itself and reports only quick taps to
 * its click listener. setOnClickListener keeps its own copy of the listener because onTouchEvent
 * never passes events to the superclass, so the framework's own click detection never runs.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PetHotClickView extends RelativeLayout {
    private long currentMS;
    private float downX, downY;
    /**
     * Largest movement in pixels allowed on each axis, checked separately, for a touch to still
     * count as a tap.
     */
    private static final int CLICK_DISTANCE = 50;

    public PetHotClickView(Context context) {
        super(context);
    }

    public PetHotClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PetHotClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnClickListener onClickListener;

    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
        super.setOnClickListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentMS = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                long ms = System.currentTimeMillis() - currentMS;
                // Example: a down at (100,100) and an up 200 ms later at (130,140) fires the
                // listener, but an up at (160,100) does not, since 60 is not under 50.
                if (ms < 300) {
                    if (Math.abs(downX - event.getX()) < CLICK_DISTANCE && Math.abs(downY - event.getY()) < CLICK_DISTANCE) {
                        if (onClickListener != null) {
                            onClickListener.onClick(this);
                        }
                    }
                }
                break;
        }
        return true;
    }
}
