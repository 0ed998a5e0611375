package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Container of the floating video window: holds the centre view and can be dragged over the
 * screen (it moves its window by the finger's travel).
 */
public class FloatLayout extends FrameLayout {
    private final WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;
    private final int resCenterId;
    private float mLastX;
    private float mLastY;

    public FloatLayout(Context context, int resCenterId) {
        super(context);
        this.resCenterId = resCenterId;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setParams(WindowManager.LayoutParams params) {
        mWmParams = params;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastX = ev.getRawX();
            mLastY = ev.getRawY();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mWmParams != null && isAttachedToWindow()) {
                    mWmParams.x += (int) (event.getRawX() - mLastX);
                    mWmParams.y += (int) (event.getRawY() - mLastY);
                    mWindowManager.updateViewLayout(this, mWmParams);
                }
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
