package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A layout of the live room's controls that tells a listener of every touch event passing
 * through it (before its children get it).
 */
public class LiveTouchEventLayout extends LinearLayout {
    private DispatchTouchEventListener dispatchTouchEventListener;

    public LiveTouchEventLayout(Context context) {
        super(context);
    }

    public LiveTouchEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTouchEventLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDisPatchTouchEventListener(DispatchTouchEventListener dispatchTouchEventListener) {
        this.dispatchTouchEventListener = dispatchTouchEventListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchEventListener != null) {
            dispatchTouchEventListener.onDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface DispatchTouchEventListener {
        void onDispatchTouchEvent(MotionEvent ev);
    }
}
